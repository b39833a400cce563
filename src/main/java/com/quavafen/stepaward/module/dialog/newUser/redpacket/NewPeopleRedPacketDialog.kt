/*
 * Shows a full-screen routed activity that plays an entrance animation and a sound, loads a banner
 * ad and counts down from five. It can leave by two paths: tapping the finger view, or the delayed
 * runnable firing after 6000 ms. Each path records a tracking event, navigates with the same three
 * string extras and then finishes. The ad worker made in loadFlowAd is closed in onDestroy.
 */
package com.quavafen.stepaward.module.dialog.newUser.redpacket

import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.stepaward.R
import com.quavafen.stepaward.databinding.ActivityNewPeopleRedPacketBinding
import com.obraren.charge_obraren.StringDecoder
import com.xm.ark.adcore.ad.listener.SimpleAdListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.base.ext.click
import com.obraren.tool.base.ext.visible
import com.obraren.tool.utils.ActivityWindowUtils
import com.obraren.tool.utils.ThreadUtils2
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import unnamed.EventTracker
import unnamed.SoundPlayer

@Route(path = "/main/Dialog/NewPeopleRedPacketDialog")
class NewPeopleRedPacketDialog : AbstractActivity<ActivityNewPeopleRedPacketBinding>() {
    /**
     * Lazy because loading needs the activity as context, so it is created only on first use in
     * initView.
     */
    private val animation by lazy {
        AnimationUtils.loadAnimation(this, R.anim.activity_new_packet_in)
    }

    /**
     * Timeout path posted from initData; the click handler removes it first, so a tap keeps both
     * paths from navigating.
     */
    private val run = Runnable {
        EventTracker.trackMovement(StringDecoder.decode(""))
        ARouter.getInstance().build(StringDecoder.decode("")).withString(StringDecoder.decode(""), StringDecoder.decode("")).withString(StringDecoder.decode(""), StringDecoder.decode("")).withString(StringDecoder.decode(""), "").navigation()
        finish()
    }

    override fun getBinding(inflater: LayoutInflater) = ActivityNewPeopleRedPacketBinding.inflate(inflater)

    override fun initView() {
        ActivityWindowUtils.applyWindowStyle(this, false)
        binding.newPeopleIvBg.startAnimation(animation)
        SoundPlayer.play(StringDecoder.decode(""))
        // Attached right after startAnimation, which still works because the animation advances on
        // later frames.
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                // The finger view appears only when the entrance animation ends, giving the tap
                // path its target.
                binding.newPeopleLottieFinger.visible()
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        EventTracker.trackMovement(StringDecoder.decode(""))
        binding.newPeopleLottieFinger.click {
            // Cancels the pending timeout before repeating its tracking, navigation and finish.
            ThreadUtils2.removeFromUiThread(run)
            EventTracker.trackMovement(StringDecoder.decode(""))
            ARouter.getInstance().build(StringDecoder.decode("")).withString(StringDecoder.decode(""), StringDecoder.decode("")).withString(StringDecoder.decode(""), StringDecoder.decode("")).withString(StringDecoder.decode(""), "").navigation()
            finish()
        }
    }

    override fun initData() {
        loadFlowAd()

        // Counts down 5..1, one step per second
        lifecycleScope.launch {
            // Each value waits 1000 ms before reaching the collector, so "5" appears at about 1 s
            // and "1" at about 5 s. The loop is cancelled with the lifecycle.
            arrayOf(5, 4, 3, 2, 1)
                .asFlow()
                .onEach { delay(1000) }
                .collect(TimeTextCollector(binding.newPeopleTvTime))
        }
        // 6000 ms lands about one second after the last countdown step.
        ThreadUtils2.runOnUiThreadDelayed(run, 6000)
    }

    /**
     * Kept as a field so onAdLoaded can show it and onDestroy can close it.
     */
    private var flowAd: AdWorker? = null

    private fun loadFlowAd() {
        val adWorkerParams = AdWorkerParams().apply {
            setBannerContainer(binding.newPeopleFlowAd)
        }
        val sceneAdRequest = SceneAdRequest(StringDecoder.decode(""))
        flowAd = AdWorker(this, sceneAdRequest, adWorkerParams)
        flowAd?.setAdListener(object : SimpleAdListener() {
            // The container is made visible and the ad is shown only after a successful load.
            override fun onAdLoaded() {
                binding.newPeopleFlowAd.visible()
                flowAd?.show(this@NewPeopleRedPacketDialog)
            }
        })
        flowAd?.load()
    }

    // Back press is ignored while this dialog is shown
    override fun onBackPressed() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ad worker created in loadFlowAd.
        flowAd?.close()
    }
}
