/*
 * Plain data holder for a multi-day forecast; each day carries a sky condition code, its
 * description and average, maximum and minimum temperatures.
 */
package com.zensaza.toolwidgets.data

/**
 * 天气：15 天预报（下标 1 为今天，2 为明天）
 */
class GeneralWeatherBean {
    var forecast15DayWeathers: List<DayWeather>? = null

    class DayWeather {
        /** 天气现象代码，如 CLEAR_DAY、LIGHT_RAIN */
        var skyconValue: String? = null
        /** 天气现象描述 */
        var skyconDesc: String? = null
        /**
         * Never null; every value is 0.0 until set.
         */
        var temperature: Temperature = Temperature()
    }

    class Temperature {
        var avg: Double = 0.0
        var max: Double = 0.0
        var min: Double = 0.0
    }
}
