/*
 * Plain holder for the withdraw guide settings, reached through WithdrawConfig.getJbbWithdrawAb().
 * Every field is set only through setters and starts at its default: 0 for money and
 * countDownSecs, false for canWithdraw and null for the three strings. No ranges are checked, so a
 * negative count-down or money value passes through unchanged.
 */
package com.quavafen.stepaward.business.net.bean.account;

/**
 * 提现引导的 A/B 配置
 */
public class JbbWithdrawAbInfo {

    /** 可提现金额（元） */
    private float money;
    /** 实验分组 */
    private String group;
    /** 分组文案 */
    private String content;
    /** 按钮文案 */
    private String buttonText;
    /** 倒计时秒数，0 表示无倒计时 */
    private long countDownSecs;
    /** 是否可提现 */
    private boolean canWithdraw;

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public long getCountDownSecs() {
        return countDownSecs;
    }

    public void setCountDownSecs(long countDownSecs) {
        this.countDownSecs = countDownSecs;
    }

    public boolean isCanWithdraw() {
        return canWithdraw;
    }

    public void setCanWithdraw(boolean canWithdraw) {
        this.canWithdraw = canWithdraw;
    }
}
