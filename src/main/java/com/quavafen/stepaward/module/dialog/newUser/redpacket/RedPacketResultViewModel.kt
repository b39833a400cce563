/*
 * Backs the new-user red packet result dialog: it keeps the double-amount flag set by initData,
 * forwards reward requests to RedPacketRepository and re-exposes its reward and error streams, and
 * pushes display state (texts, View visibility ints, coloured tips) into Live fields the dialog
 * observes. Most branches switch on ConfigStore.needsUpdate(), and several also on a percentage
 * sample of the current ad id, so the same call can set different fields. initData should run
 * before updateAmount, getReward, processRemainingAdTimesVisible and flowAdPosition, since each
 * reads amountDouble. getRemainingAdTimesTips stores remainingAdTimes, which
 * processRemainingAdTimesVisible then reads.
 */
package com.quavafen.stepaward.module.dialog.newUser.redpacket

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.Utils
import com.quavafen.stepaward.R
import com.quavafen.stepaward.base.utils.ConfigStore
import com.quavafen.stepaward.base.utils.PercentSampler
import com.quavafen.stepaward.module.dialog.newUser.RedPacketRepository
import com.quavafen.stepaward.module.main.bean.NewPeopleReward
import com.obraren.charge_obraren.StringDecoder
import com.xm.ark.adcore.core.AppContextHolder
import com.obraren.tool.base.ext.percentOf
import com.obraren.tool.base.live.Live
import com.obraren.tool.base.viewmodel.AbstractViewModel
import com.obraren.tool.utils.LogUtils2
import org.json.JSONObject
import unnamed.AdConfig
import unnamed.EventTracker
import unnamed.StringUtils2

/**
 * Description
 *     新用户获得红包弹窗
 */
class RedPacketResultViewModel : AbstractViewModel() {

    /**
     * Stays false until initData runs; it feeds the amount display, the reward request flag, the
     * tips visibility and the feed ad position.
     */
    private var amountDouble = false
    private val repo = RedPacketRepository()
    /**
     * Taken once from the repository, so results of requestReward arrive through this stream
     * rather than as a return value.
     */
    val liveReward: Live<NewPeopleReward?> = repo.getRewardLive()
    val liveError: Live<String?> = repo.getErrorLive()
    val liveLowEcpmAmoutFlag = Live<String?>()
    val liveTvWithdraw = Live<String>()
    val liveWithdrawClick = Live<Boolean>()
    val liveIncentiveVideo = Live<Boolean>()
    val liveTvDouble = Live<String?>()
    val liveIvDoubleMovieVisible = Live<Int?>()
    val liveRemainingAdTimesTips = Live<SpannableStringBuilder?>()
    val liveRemainingAdTimesTipsVisible = Live<Int?>()
    /**
     * Pairs the formatted amount with the double flag, so the view renders both from a single
     * update.
     */
    val liveAmount = Live<Pair<String, Boolean>?>()
    /**
     * Within this class only the needsUpdate branch of getRemainingAdTimesTips writes it; until
     * then it stays 0, which makes the needsUpdate branch of processRemainingAdTimesVisible hide
     * the tips.
     */
    var remainingAdTimes: Int = 0

    /**
     * 初始化数据
     */
    fun initData(amountDouble: Boolean) {
        this.amountDouble = amountDouble
    }

    /**
     * 设置金额、是否双倍
     */
    fun updateAmount(data: String) {
        // The raw amount is normalised first and then rounded to two decimals; the pair captures
        // amountDouble at this moment, so a later initData call does not change an amount already
        // posted.
        val standardMoneyStr = StringUtils2.normalizeAmount(data)
        val formatAmount = StringUtils2.roundTo(standardMoneyStr, 2)
        this.liveAmount.setValue(formatAmount to amountDouble)
    }

    /**
     * 点击次数
     */
    fun dialogClick(isNewVersion: Boolean) {
        // Sends one tracking event; the flag only picks which of two event names is sent, and the
        // two methods below follow the same pattern.
        EventTracker.trackMovement(if (isNewVersion) StringDecoder.decode("") else StringDecoder.decode(""))
    }

    /**
     * 红包弹窗展示次数
     */
    fun trackRedPacketDialogShow(isNewVersion: Boolean) {
        EventTracker.trackMovement(if (isNewVersion) StringDecoder.decode("") else StringDecoder.decode(""))
    }

    /**
     * 红包弹窗关闭
     */
    fun clickCloseButton(isNewVersion: Boolean) {
        EventTracker.trackMovement(if (isNewVersion) StringDecoder.decode("") else StringDecoder.decode(""))
    }

    /**
     * 请求奖励信息
     *
     * @param redEnvelopeType 红包类型
     */
    fun getReward(redEnvelopeType: Int, ecpm: String) {
        // The repository receives the double state as 1 or 0 rather than a Boolean.
        val amountFlag = if (amountDouble) 1 else 0
        repo.requestReward(redEnvelopeType, ecpm, amountFlag)
    }

    /**
     * 处理不同ecpm金额显示
     */
    fun processDifferentEcpm() {
        // With needsUpdate the double text is fixed and only the video icon depends on the sample;
        // otherwise the sample picks the text and the icon visibility together.
        if (ConfigStore.needsUpdate()) {
            liveTvDouble.setValue(StringDecoder.decode(""))
            // percentOf turns the current ad id into a percentage that PercentSampler tests; the
            // same check recurs in getRemainingAdTimesTips.
            if (PercentSampler.isInPercentRange(percentOf(AdConfig.currentAdId()))) {
                liveIvDoubleMovieVisible.setValue(View.VISIBLE)
            } else {
                liveIvDoubleMovieVisible.setValue(View.GONE)
            }
        } else {
            if (PercentSampler.isInPercentRange(percentOf(AdConfig.currentAdId()))) {
                liveTvDouble.setValue(StringDecoder.decode(""))
                liveIvDoubleMovieVisible.setValue(View.VISIBLE)
            } else {
                liveTvDouble.setValue(StringDecoder.decode(""))
                liveIvDoubleMovieVisible.setValue(View.GONE)
            }
        }
    }

    /**
     * 处理不同ecpm双倍显示金额
     */
    fun processDoubleDifferentEcpm() {
        if (ConfigStore.needsUpdate()) {
            liveTvWithdraw.setValue(StringDecoder.decode(""))
            // This branch also hides the video icon, overriding whatever processDifferentEcpm set
            // if it ran earlier.
            liveIvDoubleMovieVisible.setValue(View.GONE)
        } else {
            liveTvWithdraw.setValue(StringDecoder.decode(""))
        }
    }

    /**
     * 处理低ecpm金额标识
     */
    fun processLowEcpAmountFlag() {
        liveLowEcpmAmoutFlag.setValue(StringDecoder.decode(""))
    }

    /**
     * 处理开宝箱广告剩余次数
     */
    fun processRemainingAdTimesVisible() {
        // 满足条件，剩余次数才显示
        if (ConfigStore.needsUpdate()) {
            // Example: a reward with surplusAdNum 3 gives VISIBLE here, while 0 gives GONE.
            liveRemainingAdTimesTipsVisible.setValue(if (remainingAdTimes > 0) View.VISIBLE else View.GONE)
        } else {
            // 双倍时不显示内容
            if (amountDouble) {
                liveRemainingAdTimesTipsVisible.setValue(View.GONE)
            } else {
                liveRemainingAdTimesTipsVisible.setValue(View.VISIBLE)
            }
        }
    }


    /**
     * 获取剩余次数描述
     */
    fun getRemainingAdTimesTips(reward: NewPeopleReward) {
        if (ConfigStore.needsUpdate()) {
            // The count is kept so processRemainingAdTimesVisible can decide visibility later;
            // call this method first.
            remainingAdTimes = reward.surplusAdNum
            // The count is placed between two text pieces, and spannableText then colours the
            // first occurrence of its digits.
            val spTips = StringDecoder.decode("") + remainingAdTimes + StringDecoder.decode("")
            liveRemainingAdTimesTips.setValue(
                spannableText(
                    spTips,
                    remainingAdTimes.toString(),
                    R.color.color_FBEC00
                )
            )
        } else {
            if (PercentSampler.isInPercentRange(percentOf(AdConfig.currentAdId()))) {
                val spTips = StringDecoder.decode("")
                liveRemainingAdTimesTips.setValue(spannableText(spTips, StringDecoder.decode(""), R.color.color_FBEC00))
            } else {
                liveRemainingAdTimesTips.setValue(SpannableStringBuilder(StringDecoder.decode("")))
            }
        }
    }

    /**
     * 字符串着色
     */
    fun spannableText(text: String, keyWorld: String, textColor: Int): SpannableStringBuilder {
        // Only the first occurrence of keyWorld is coloured; if it is absent the text comes back
        // unstyled. Example: text "ab3c" with keyWorld "3" gives start 2 and end 3, so only that
        // character is coloured.
        val spannableStringBuilder = SpannableStringBuilder(text)
        try {
            if (text.contains(keyWorld)) {
                val start: Int = text.indexOf(keyWorld)
                val end: Int = start + keyWorld.length
                // SPAN_EXCLUSIVE_INCLUSIVE means text inserted later right after the span takes
                // the colour, while text inserted before it does not.
                spannableStringBuilder.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            Utils.getApp(),
                            textColor
                        )
                    ),
                    start, end,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
        } catch (e: Exception) {
        }
        // If the colour lookup or setSpan throws, the builder is returned as it was, so the caller
        // still gets the plain text.
        return spannableStringBuilder
    }

    /**
     * 双倍激励视频广告位id
     */
    fun doubleIncentiveVideoAdId(): String {
        // The choice between the two ad position ids depends on needsUpdate alone.
        return if (ConfigStore.needsUpdate()) {
            StringDecoder.decode("")
        } else {
            StringDecoder.decode("")
        }
    }

    /**
     * 信息流广告位
     */
    val flowAdPosition: String get() {
        // There are four possible positions, picked by needsUpdate and then amountDouble; the
        // getter evaluates on every read, so it follows the current flags.
        return if (ConfigStore.needsUpdate()) {
            if (amountDouble) {
                StringDecoder.decode("")
            } else {
                StringDecoder.decode("")
            }
        } else {
            if (amountDouble) {
                StringDecoder.decode("")
            } else {
                StringDecoder.decode("")
            }
        }
    }


    fun notifyWebRedPacketAnimation(isLowEcpm: Boolean) {
        try {
            val jsonObject = JSONObject()
            // The web side receives type 2 for low ecpm and 1 otherwise, as a single JSON field.
            val type = if (isLowEcpm) 2 else 1
            jsonObject.put(StringDecoder.decode(""), type)
            AppContextHolder.dispatchToWeb(StringDecoder.decode(""), jsonObject.toString())
        } catch (e: Exception) {
            // Failures while building or dispatching the message are only logged, so the caller
            // never sees an exception.
            LogUtils2.logError(StringDecoder.decode("") + e.message)
        }
    }

    /**
     * 处理提现按钮点击
     */
    fun processTvWithdrawClick() {
        // With needsUpdate the click requests an incentive video; otherwise it goes straight to
        // the withdraw action, and only one of the two Live fields fires per click.
        if (ConfigStore.needsUpdate()) {
            liveIncentiveVideo.setValue(true)
        } else {
            liveWithdrawClick.setValue(true)
        }
    }
}
