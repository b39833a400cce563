/*
 * Maps a sky condition code to a drawable resource id, falling back to the cloudy icon for a null
 * or unrecognized code.
 */
package com.zensaza.toolwidgets.utils

import com.zensaza.toolwidgets.R

/**
 * 天气现象代码对应的图标
 */
object WeatherIconMapper {

    @JvmStatic
    fun getWeatherIcon(skycon: String?): Int {
        val code = skycon ?: return R.drawable.ic_weather_cloudy
        // The first matching branch wins, so the CLEAR and PARTLY_CLOUDY prefixes are tested
        // before the HAZE, RAIN and SNOW suffixes; LIGHT_RAIN matches only the RAIN suffix and
        // gets the rain icon.
        return when {
            code.startsWith("CLEAR") -> R.drawable.ic_weather_sunny
            code.startsWith("PARTLY_CLOUDY") -> R.drawable.ic_weather_partly_cloudy
            code == "CLOUDY" -> R.drawable.ic_weather_cloudy
            code.endsWith("HAZE") -> R.drawable.ic_weather_haze
            code.endsWith("RAIN") -> R.drawable.ic_weather_rain
            code.endsWith("SNOW") -> R.drawable.ic_weather_snow
            code == "FOG" -> R.drawable.ic_weather_fog
            code == "DUST" || code == "SAND" -> R.drawable.ic_weather_dust
            code == "WIND" -> R.drawable.ic_weather_wind
            else -> R.drawable.ic_weather_cloudy
        }
    }
}
