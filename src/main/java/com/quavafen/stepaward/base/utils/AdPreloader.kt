/*
 * Creates an ad worker for one ad id using the application context, logs that id, then starts the
 * worker's push-cache load.
 */
package com.quavafen.stepaward.base.utils

import com.obraren.charge_obraren.StringDecoder
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.base.common.ad.SceneAdRequest
import com.obraren.tool.utils.LogUtils2

/**
 * 备注：广告预加载
 */
object AdPreloader {

	fun preloadAd(adId: String) {
		val loader = AdWorker(CommonApp.Companion.getInstance().getContext(), SceneAdRequest(adId))
		LogUtils2.logMessage(StringDecoder.decode("") + adId)
		loader.loadPushCacheSafe()
	}
}
