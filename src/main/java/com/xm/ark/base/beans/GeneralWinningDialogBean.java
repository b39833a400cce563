/*
 * Holds the settings for one reward dialog: where it was opened from, which buttons and ads to
 * show and after what delays, the reward amount and coin-detail identifiers, and the texts to
 * display. The class has no behavior beyond field storage and a text dump. Callers fill it through
 * the Lombok-generated setters, and it can be passed around or stored through Java serialization.
 * Fields start with Java defaults unless given an initializer here.
 */
package com.xm.ark.base.beans;

import com.obraren.step_obraren.StringDecoder;

import java.io.Serializable;

import lombok.Data;

/**
 * Lombok generates getters and setters for every field, plus equals and hashCode. For the boolean
 * fields named with an "is" prefix, Lombok drops the prefix, producing for example
 * isShowMultiple() and setShowMultiple(boolean).
 */
@Data
public class GeneralWinningDialogBean implements Serializable {

    /**
     * 启动来源
     */
    private String startFrom = "";

    private String fromTitle;

    /**
     * 领取成功类型
     */
    private int closeType;

    /**
     * 是否新用户
     */
    private int newUser;

    /**
     * 是否显示再领一次按钮
     */
    private int isShowDoubleBtn;

    /**
     * 是否显示更多按钮
     */
    private int isShowMoreBtn;

    /**
     * 更多按钮文案
     */
    private String moreBtnText;

    /**
     * 延时显示更多按钮
     */
    private long delayDisplayMoreBtnTime;

    /**
     * 更多按钮相应事件
     */
    private int moreBtnJumpType = 0 ;

    /**
     * 是否显示广告
     */
    private int isShowAd;
    /**
     * 奖励数
     */
    private int reward;

    /**
     * 金币明细ID
     */
    private long coinDetailId;

    /**
     * 业务类型
     */
    private int businessType;

    /**
     * 金币明细类型
     */
    private int coinDetailType;

    /**
     * 规定出现的页面
     */
    private String position;
    /**
     * 运营位(流量位)
     */
    private String flowPosition;

    /**
     * Runs the decoder once for each new instance, so this field's starting value comes from the
     * decoder's output.
     */
    private String multiple = StringDecoder.decode("");
    /**
     * 关闭奖励窗口的位置
     */
    private String closeDialogPosition = null;

    /**
     * Starts as a non-null String, as does startFrom. Most other String fields here start as null.
     */
    private String coinFrom = "";

    /**
     * The explicit 0 equals the Java default for int, so removing the initializer would not change
     * behavior.
     */
    private int hasHideHeadImage = 0;

    /**
     * Declared as a String rather than an int or boolean flag, and null until it is set.
     */
    private String hasShowTitleImage = null;

    private String signDay = null;

    /**
     * Java serialization of this bean succeeds only if this value is null or its class is itself
     * serializable. Otherwise writing the bean fails with NotSerializableException.
     */
    private SimulateClick simulateClick;

    private String rewardUnit;

    private String requestDoubleJsonString;

    /**
     * 第三方的领取奖励（即再领一次按钮请求）
     */
    private String thirdPartyDoubleBefore;

    /**
     * 第三方的再次领取成功后的请求
     */
    private String thirdParthDoubleAfter;

    /**
     * 弹窗类型
     */
    private int type;

    private String tips;

    /**
     * 奖励文案
     */
    private String rewardTip;

    private String windowName;

    private String showTip;

    /**
     * 广告关闭后的提示文案
     */
    private String closeAdTip;

    /**
     * 翻倍后的广告位
     */
    private String adPositionAfterDouble;

    /**
     * 翻倍按钮文案
     */
    private String doubleBtnText;
    /**
     * 是否显示倍数
     */
    private boolean isShowMultiple = true;
    /**
     * 延时显示关闭按钮
     */
    private long delayDisplayMiddleCloseBtnTime;

    /**
     * 是否显示中间关闭按钮
     */
    private boolean isDisplayMiddleCloseBtn;

    /**
     * Because this method is written out by hand, Lombok does not generate its own toString. A
     * newly added field therefore appears in the output only if it is also added here.
     */
    @Override
    public String toString() {
        // Concatenates all 38 fields, each preceded by one decoded piece of text, then appends one
        // final decoded piece, for 39 decoder calls in each call. Null references print as "null"
        // and booleans print as true or false. The output order differs slightly from the
        // declaration order: position and flowPosition come before businessType and
        // coinDetailType.
        return StringDecoder.decode("") + startFrom +
                StringDecoder.decode("") + fromTitle +
                StringDecoder.decode("") + closeType +
                StringDecoder.decode("") + newUser +
                StringDecoder.decode("") + isShowDoubleBtn +
                StringDecoder.decode("") + isShowMoreBtn +
                StringDecoder.decode("") + moreBtnText +
                StringDecoder.decode("") + delayDisplayMoreBtnTime +
                StringDecoder.decode("") + moreBtnJumpType +
                StringDecoder.decode("") + isShowAd +
                StringDecoder.decode("") + reward +
                StringDecoder.decode("") + coinDetailId +
                StringDecoder.decode("") + position +
                StringDecoder.decode("") + flowPosition +
                StringDecoder.decode("") + businessType +
                StringDecoder.decode("") + coinDetailType +
                StringDecoder.decode("") + multiple +
                StringDecoder.decode("") + closeDialogPosition +
                StringDecoder.decode("") + coinFrom +
                StringDecoder.decode("") + hasHideHeadImage +
                StringDecoder.decode("") + hasShowTitleImage +
                StringDecoder.decode("") + signDay +
                StringDecoder.decode("") + simulateClick +
                StringDecoder.decode("") + rewardUnit +
                StringDecoder.decode("") + requestDoubleJsonString +
                StringDecoder.decode("") + thirdPartyDoubleBefore +
                StringDecoder.decode("") + thirdParthDoubleAfter +
                StringDecoder.decode("") + type +
                StringDecoder.decode("") + tips +
                StringDecoder.decode("") + rewardTip +
                StringDecoder.decode("") + windowName +
                StringDecoder.decode("") + showTip +
                StringDecoder.decode("") + closeAdTip +
                StringDecoder.decode("") + adPositionAfterDouble +
                StringDecoder.decode("") + doubleBtnText +
                StringDecoder.decode("") + isShowMultiple +
                StringDecoder.decode("") + delayDisplayMiddleCloseBtnTime +
                StringDecoder.decode("") + isDisplayMiddleCloseBtn +
                StringDecoder.decode("");
    }
}
