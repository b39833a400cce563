/*
 * Fetches weather data from a configured URL and caches it. On success, a non-null
 * GeneralWeatherBean is serialized to JSON with fastjson and stored through WeatherCache before
 * the callback receives true; a failure or a null body gives false and caches nothing.
 */
package com.zensaza.toolwidgets.vm

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.alibaba.fastjson.JSON
import com.zensaza.toolwidgets.data.GeneralWeatherBean
import com.zensaza.toolwidgets.utils.WeatherCache
import com.obraren.charge_obraren.StringDecoder
import com.obraren.tool.network.NetworkConfig
import com.obraren.tool.network.NetworkRequest
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.utils.LogUtils2
import unnamed.Callback2

class StepWidgetViewModel(application: Application) : AndroidViewModel(application) {
    fun getWeatherData(callBackFunc: Callback2<in Boolean, Unit>) {
        NetworkRequest.build(NetworkConfig.buildUrl(StringDecoder.decode("")))
            .request(object : IResponse<GeneralWeatherBean> {

                override fun onFailure(errorCode: String?, errorMsg: String?) {
                    LogUtils2.log(StringDecoder.decode(""), StringDecoder.decode(""))
                    callBackFunc.invoke(false)
                }

                override fun onSuccess(bean: GeneralWeatherBean?) {
                    if (bean == null) {
                        callBackFunc.invoke(false)
                        return
                    }
                    // Caching happens before the callback runs, so a caller reacting to true can
                    // read the new weather from WeatherCache right away.
                    WeatherCache.cacheWeatherJson(JSON.toJSONString(bean))
                    LogUtils2.log(StringDecoder.decode(""), StringDecoder.decode(""))
                    callBackFunc.invoke(true)
                }
            })
    }
}
