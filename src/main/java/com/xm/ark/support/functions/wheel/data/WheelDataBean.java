/*
 * Holds a lottery wheel's state as one serializable bean: title, remaining and used draw counts,
 * per-slot prize configs, extra configs, rule and timing fields, and ad ids. Lombok @Data
 * generates accessors for every field. The outer ad-id getters read through the nested AdConfig,
 * so callers need not null-check adIds.
 */
package com.xm.ark.support.functions.wheel.data;

import com.xm.ark.base.beans.AdModuleExcitationBean;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.Data;

/**
 * The hand-written ad-id getters don't collide with Lombok's, since no outer field has those
 * names.
 */
@Data
public class WheelDataBean implements Serializable {
    String title;                //转盘转动前的标题
    int remainCount;                //剩余抽奖次数
    int useCount;                    //已使用次数

    ArrayList<Configs> configs;

    ArrayList<ExtConfigs> extConfigs;

    private int bigwheelReachCount2;       //用户达到阈值后 需要点击多少次视频可获得一次转盘任务次数
    private int bigwheelCoinCount;        //用户获得一次转盘任务次数 会获得多少金币

    private int countDownSecond;
    private int ruleType;
    private String ruleDetails;
    private AdModuleExcitationBean excitation;
    private String turntableExtToast;
    /**
     * Lombok names this boolean's getter isCpFlag().
     */
    private boolean cpFlag;
    /**
     * May be null, so the three ad-id getters below handle that case.
     */
    private AdConfig adIds;

    /**
     * 转盘参数
     */

    @Data
    public static class Configs implements Serializable {
        int id;
        String prdId;
        String title;
        String subtitle;
        String describe;//详情描述
        String img;//展示图片
        int position;//位置
        int rate;//概率
        int rewardType;//类型
        String reward;//奖励描述
        int status;
        String operator;
        long ctime;
        long utime;
        String coinDetailId;        //金币详情id
    }

    /**
     * 摇钱树独立参数
     */

    @Data
    public static class ExtConfigs implements Serializable {
        int id;
        String prdId;
        String title;
        String subtitle;
        String describe;//详情描述
        String img;//展示图片
        String imgOpen;//展示开启图片
        int position;//位置
        int lessLotteryCount;  //低于多少次抽奖次数开启可抽
        int rewardType;//类型
        String reward;//奖励描述
        int status;
        String operator;
        long ctime;
        long utime;
        /**
         * Lombok names this getter isShowRewardAdGuide().
         */
        private boolean showRewardAdGuide; //奖励广告引导
    }

    @Data
    public static class AdConfig implements Serializable {

        String doubleRewardId;
        String giftAdId;
        String resultFlowAdId;
    }

    /**
     * Returns "" only when adIds is null; if adIds exists but its resultFlowAdId is unset, null
     * comes back.
     */
    public String getResultFlowAdId() {
        if (adIds != null) {
            return adIds.getResultFlowAdId();
        }
        return "";
    }
    /**
     * Same fallback as above, for giftAdId.
     */
    public String getGiftAdId() {
        if (adIds != null) {
            return adIds.getGiftAdId();
        }
        return "";
    }
    /**
     * Same fallback as above, for doubleRewardId.
     */
    public String getDoubleRewardId() {
        if (adIds != null) {
            return adIds.getDoubleRewardId();
        }
        return "";
    }
}
