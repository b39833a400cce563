/*
 * Shows the result of opening a red packet in one of two modes chosen by amountDouble: a first
 * open that records guide and new-user completion, and a doubled open that starts from
 * redPacketValue and shows the increase. initData passes the mode to RedPacketResultViewModel,
 * requests the reward with ecpm and binds the view model's LiveData to the views, while initView
 * wires the close, double-video and withdraw clicks. A loading phase runs a progress countdown and
 * a feed ad side by side, and flowAdShowed ends it by showing the double or withdraw group and
 * scheduling the close button. The countdown timer and the ad worker are kept in fields so
 * onDestroy can release them.
 */
package com.quavafen.stepaward.module.dialog.newUser.redpacket

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Typeface
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.viewModels
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.stepaward.R
import com.quavafen.stepaward.base.utils.ConfigStore
import com.quavafen.stepaward.base.utils.StatusBarUtils
import com.quavafen.stepaward.base.utils.ToastUtils2
import com.quavafen.stepaward.databinding.ActivityRedPacketResultBinding
import com.quavafen.stepaward.module.dialog.guide.GuideRewardUtils
import com.quavafen.stepaward.module.dialog.newUser.NewUserHelper
import com.quavafen.stepaward.module.main.bean.NewPeopleReward
import com.obraren.charge_obraren.StringDecoder
import com.xm.ark.adcore.ad.listener.SimpleAdListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.adcore.core.AppContextHolder
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.base.common.ad.SceneAdRequest
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.base.ext.gone
import com.obraren.tool.base.ext.safeToDouble
import com.obraren.tool.base.ext.setOnClick
import com.obraren.tool.base.ext.visible
import com.obraren.tool.utils.LogUtils2
import com.obraren.tool.utils.ThreadUtils2
import kotlin.jvm.JvmField
import unnamed.AppShortcuts

/**
 * 红包开启结果页，包含两种弹窗可用，正常开启和翻倍开启
 */
@Route(path = "/main/Dialog/RedPacketResultDialog")
class RedPacketResultDialog : AbstractActivity<ActivityRedPacketResultBinding>() {
    @JvmField
    @Autowired
    var amountDouble: Boolean = false

    /**
     * In doubled mode this is shown first as the amount and is subtracted from the reward to get
     * the increase.
     */
    @JvmField
    @Autowired
    var redPacketValue: String = ""//红包价值
    /**
     * Passed unchanged to vm.getReward together with 0.
     */
    @JvmField
    @Autowired
    var ecpm: String = ""//红包ecpm

    /**
     * Progress bar value; starts at 5 and rises by one on each timer tick.
     */
    private var countDownProgress = 5
    /**
     * Held so releaseCountDown can cancel it from a restart, from the ad callback or from
     * onDestroy.
     */
    private var countDownTimer : CountDownTimer? = null

    private val vm  by viewModels<RedPacketResultViewModel>()

    /**
     * Lazy, so it is loaded only when flowAdShowed first starts it on the withdraw text or the
     * double-movie layout.
     */
    private val animation by lazy { AnimationUtils.loadAnimation(this, R.anim.anim_red_packet_result) }
    /**
     * Created in loadFlowAd and closed in onDestroy.
     */
    private var flowAd : AdWorker?=null
    /**
     * Set only in first-open mode from the reward's rewardCoid and sent as an extra when the
     * double video is opened; stays empty until liveReward fires.
     */
    var value: String = ""

    override fun getBinding(inflater: LayoutInflater): ActivityRedPacketResultBinding {
        return ActivityRedPacketResultBinding.inflate(inflater)
    }

    override fun initData() {
        // Passes the mode in before any other view-model call below.
        vm.initData(amountDouble)
        // 10000 ms split into 100 steps gives a tick every 100 ms; starting from 5, the bar
        // reaches its cap of 100 after 95 ticks, about 9.5 s.
        startCountDown(10000,100)
        // Ends the loading phase after 5 s even if the ad never shows.
        delayDoubleView()
        loadFlowAd()
        binding.redPacketLayoutAmountRate.alpha = 0F
        binding.redPacketTvAmount.typeface = Typeface.createFromAsset(assets, StringDecoder.decode(""))
        vm.trackRedPacketDialogShow(amountDouble)
        // Doubled mode sets the amount view's duration to 1500 ms and a FastOutSlowIn
        // interpolator, then puts redPacketValue in with false as the second argument, before
        // later liveAmount updates arrive.
        if(amountDouble){
            binding.redPacketTvAmount.animationDuration = 1500
            binding.redPacketTvAmount.animationInterpolator = FastOutSlowInInterpolator()
            binding.redPacketTvAmount.setText(redPacketValue,false)
            vm.processDoubleDifferentEcpm()
        }else{
            vm.processDifferentEcpm()
        }
        // The result comes back through liveReward and errors through liveError.
        vm.getReward(0, ecpm)

        // For each reward, runs the mode-specific handling, records an event, refreshes the
        // remaining-ad tips and passes rewardCoid to updateAmount, which feeds liveAmount.
        vm.liveReward.observe(this){
            if(!amountDouble){
                receiveFirstPacketDoSomething(it)
            }else{
                receiveDoublePacketDoSomething(it)
            }
            AppContextHolder.recordEvent(StringDecoder.decode(""), "")
            vm.getRemainingAdTimesTips(it)
            vm.updateAmount(it.rewardCoid)
        }
        vm.liveError.observe(this){
            ToastUtils2.show(this,it)
        }
        with(vm){
            liveLowEcpmAmoutFlag.observe(this@RedPacketResultDialog){
                visible(binding.redPacketTvAmountFlag)
                binding.redPacketTvAmountFlag.text = it
                amountRateAnimationIn(binding.redPacketTvAmountFlag)
            }
            liveTvWithdraw.observe(this@RedPacketResultDialog){
                binding.redPacketTvWithdraw.text = it
            }
            // Navigates to another route and closes this page.
            liveIncentiveVideo.observe(this@RedPacketResultDialog){
                ARouter.getInstance()
                    .build(StringDecoder.decode(""))
                    .withString(StringDecoder.decode(""), StringDecoder.decode(""))
                    .withString(StringDecoder.decode(""), StringDecoder.decode(""))
                    .navigation()
                finish()
            }
            // Records the click with true, records an event and closes the page.
            liveWithdrawClick.observe(this@RedPacketResultDialog){
                vm.dialogClick(true)
                AppContextHolder.recordEvent(StringDecoder.decode(""), "")//提现
                finish()
            }
            liveTvDouble.observe(this@RedPacketResultDialog){
                binding.redPacketTvDouble.text = it
            }
            liveIvDoubleMovieVisible.observe(this@RedPacketResultDialog){
                binding.redPacketIvDoubleMovie.visibility = it
            }
            liveRemainingAdTimesTips.observe(this@RedPacketResultDialog){
                binding.redPacketTvRemainingTime.text = it
            }
            liveRemainingAdTimesTipsVisible.observe(this@RedPacketResultDialog){
                binding.redPacketLayoutRemainingTime.visibility = it
            }
            liveAmount.observe(this@RedPacketResultDialog){
                binding.redPacketTvAmount.setText(it.first,it.second)
            }
        }
    }


    override fun initView() {
        StatusBarUtils.setDarkModeFlag(this,false)

        binding.redPacketLayoutAmountRate.alpha = 0F

        // Close records the click and notifies with the mode before finishing.
        setOnClick(binding.redPacketIvClose){
            vm.clickCloseButton(amountDouble)
            vm.notifyWebRedPacketAnimation(amountDouble)
            finish()
        }
        // Records the click with false, then opens a route carrying the view model's double-video
        // ad id and value, and closes this page.
        setOnClick(binding.redPacketLayoutDoubleMovie){
            vm.dialogClick(false)
            ARouter.getInstance()
                .build(StringDecoder.decode(""))
                .withString(StringDecoder.decode(""), StringDecoder.decode(""))
                .withString(StringDecoder.decode(""), vm.doubleIncentiveVideoAdId())
                .withString(StringDecoder.decode(""), value)
                .navigation()
            finish()
        }
        // The view model handles the click; any outcome reaches the page through the LiveData
        // observed in initData.
        setOnClick(binding.redPacketTvWithdraw){
            vm.processTvWithdrawClick()
        }
    }

    //delay function
    //延迟显示翻倍视频和关闭按钮
    private fun delayDoubleView(){
        ThreadUtils2.runDelayed({
            flowAdShowed()
        },5000)
    }
    private fun delayIvClose(){
        ThreadUtils2.runDelayed({
            visible(binding.redPacketIvClose)
        },3000)
    }
    /**
     * Reached from delayDoubleView, from the timer's onFinish and from onAdShowed. It hides the
     * loading group, shows the withdraw group in doubled mode or the double group otherwise, plays
     * the Lottie and pulse animations, and shows the close button 3 s later.
     */
    private fun flowAdShowed(){
        gone(binding.redPacketGroupLoading)
        vm.processRemainingAdTimesVisible()
        if(amountDouble){
            visible(binding.redPacketGroupWithdraw)
            binding.redPacketLayoutLottie.playAnimation()
            binding.redPacketTvWithdraw.startAnimation(animation)
        }else{
            visible(binding.redPacketGroupDouble)
            binding.redPacketLayoutLottie.playAnimation()
            binding.redPacketLayoutDoubleMovie.startAnimation(animation)
        }
        delayIvClose()
    }

    //animation 动画区域
    private fun amountRateAnimationIn(view : View){
        val translationY = ObjectAnimator.ofFloat(view,StringDecoder.decode(""),0F,1F)
        translationY.duration = 2000
        translationY.start()
        translationY.addListener(object : Animator.AnimatorListener{
            override fun onAnimationStart(animator: Animator) {

            }

            override fun onAnimationEnd(animator: Animator) {
                amountRateAnimationOut(view)
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }
        })
    }
    /**
     * Plays two animators together: one moves to minus base_dp_20 over 1000 ms and one goes from 1
     * to 0 over 2000 ms, so the set lasts 2000 ms.
     */
    private fun amountRateAnimationOut(view: View){
        val animatorSet = AnimatorSet()
        val translationY = ObjectAnimator.ofFloat(view,StringDecoder.decode(""),-resources.getDimension(R.dimen.base_dp_20))
        translationY.duration = 1000
        val alpha = ObjectAnimator.ofFloat(view,StringDecoder.decode(""),1F,0F)
        alpha.duration = 2000
        animatorSet.play(translationY).with(alpha)
        animatorSet.start()
    }


    //流量广告
    private fun loadFlowAd(){
        // The ad renders into redPacketLayoutAd at the view model's flowAdPosition.
        val adWorkerParams = AdWorkerParams()
        adWorkerParams.bannerContainer = binding.redPacketLayoutAd
        val sceneAdRequest = SceneAdRequest(vm.flowAdPosition)
        flowAd = AdWorker(this,sceneAdRequest,adWorkerParams)
        flowAd?.adListener = object : SimpleAdListener(){
            // The container becomes visible only once the ad has loaded, and then the ad is shown.
            override fun onAdLoaded() {
                visible(binding.redPacketLayoutAd)
                flowAd?.show(this@RedPacketResultDialog)
            }

            override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                super.onAdShowFailed(errorInfo)
                LogUtils2.log("${StringDecoder.decode("")}${vm.flowAdPosition}  ")
            }

            override fun onAdShowFailed() {
                super.onAdShowFailed()
                LogUtils2.log("${StringDecoder.decode("")}${vm.flowAdPosition}  ")
            }

            // A shown ad ends the loading phase early: it stops the countdown and reveals the next
            // views.
            override fun onAdShowed() {
                super.onAdShowed()
                LogUtils2.log("${StringDecoder.decode("")}${vm.flowAdPosition}  ")
                releaseCountDown()
                flowAdShowed()
            }
        }
        flowAd?.load()
    }

    //倒数动画
    private fun startCountDown(millisInFuture : Long,countDownInterval : Int){
        // Skips starting a timer once the activity is destroyed.
        if(isDestroyed){
            return
        }
        // Cancels any earlier timer so only one updates the bar.
        releaseCountDown()
        // The second argument is the tick interval, millisInFuture / countDownInterval, for
        // example 10000 / 100 = 100 ms.
        countDownTimer = object : CountDownTimer(millisInFuture,(millisInFuture/countDownInterval)){
            override fun onTick(millisUntilFinished: Long) {
                if(!this@RedPacketResultDialog.isDestroyed){
                    countDownProgress++
                    if(countDownProgress>countDownInterval){
                        countDownProgress = countDownInterval
                    }
                    binding.redPacketLayoutPb.progress = countDownProgress
                }
            }

            // When the timer runs out, the loading phase also ends.
            override fun onFinish() {
                flowAdShowed()
            }
        }
        countDownTimer?.start()
    }

    private fun releaseCountDown(){
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * The exit transition is replaced only in doubled mode, and only after super.finish.
     */
    override fun finish() {
        super.finish()
        if(amountDouble){
            overridePendingTransition(0,R.anim.activity_new_packet_exit)
        }
    }
    /**
     * Closes the ad, clears the pulse animations and cancels the timer.
     */
    override fun onDestroy() {
        super.onDestroy()
        flowAd?.close()
        binding.redPacketTvWithdraw.clearAnimation()
        binding.redPacketLayoutDoubleMovie.clearAnimation()
        releaseCountDown()
    }

    //红包领取成功后的操作
    private fun receiveFirstPacketDoSomething(data: NewPeopleReward) {
        // The first reward marks the guide finished and the first packet done, refreshes the app
        // shortcuts and stores the amount for the double-video route.
        GuideRewardUtils.setIsFinishGuide(true)
        NewUserHelper.markFirstPacketDone()
        AppShortcuts.updateShortcuts(this)
        value = data.rewardCoid
        // When ConfigStore.needsUpdate is true, the amount flag appears 2 s later with its float
        // animation.
        if(ConfigStore.needsUpdate()){
            ThreadUtils2.runDelayed({
                visible(binding.redPacketTvAmountFlag)
                binding.redPacketTvAmountFlag.text = StringDecoder.decode("")
                amountRateAnimationIn(binding.redPacketTvAmountFlag)
            },2000)
        }
    }
    private fun receiveDoublePacketDoSomething(data: NewPeopleReward) {
        // If an update is needed, the low-ecpm flag is left to the view model after 2 s; otherwise
        // the increase is shown.
        if(ConfigStore.needsUpdate()){
            ThreadUtils2.runDelayed({
                vm.processLowEcpAmountFlag()
            },2000)
        }else{
            // The increase is the reward minus the starting value, for example "1.5" minus "0.5"
            // shows the prefix followed by 1.0.
            binding.redPacketTvAmountRate.text = "${StringDecoder.decode("")}${data.rewardCoid.safeToDouble() - redPacketValue.safeToDouble()}"
            ThreadUtils2.runDelayed({
                visible(binding.redPacketLayoutAmountRate)
                amountRateAnimationIn(binding.redPacketLayoutAmountRate)
            },2000)
        }
    }


    /**
     * The body is empty, so the back key does nothing; the page closes only through its buttons
     * and observers.
     */
    override fun onBackPressed() {
    }
}
