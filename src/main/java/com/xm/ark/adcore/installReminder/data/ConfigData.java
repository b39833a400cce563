/*
 * Holds install-reminder and floating-video settings as public fields with plain getters and no
 * logic, so until something fills them the values are Java's defaults of false, 0 and null.
 */
package com.xm.ark.adcore.installReminder.data;

/**
 * 安装提醒与视频广告浮窗的配置（时间单位为秒）
 */
public class ConfigData {

    /**
     * 穿山甲广告下载后的安装提醒
     */
    public boolean prompt;
    /**
     * Seconds, per the class comment; it pairs with prompt and is read through getPromptingTime.
     */
    public int promptingTime;
    /**
     * 广点通广告下载后的安装提醒
     */
    public boolean gdtPrompt;
    public int gdtPromptingTime;
    /**
     * 其他广告下载后的安装提醒
     */
    public boolean commonPrompt;
    public int commonPromptingTime;
    /**
     * 视频广告浮窗
     */
    public boolean floatingSwitch;
    /**
     * Text for the floating window; it stays null unless something assigns it.
     */
    public String floatingMsg;
    public int floatingTime;

    public boolean isPrompt() {
        return prompt;
    }

    public int getPromptingTime() {
        return promptingTime;
    }

    public boolean isGdtPrompt() {
        return gdtPrompt;
    }

    public int getGdtPromptingTime() {
        return gdtPromptingTime;
    }

    public boolean isCommonPrompt() {
        return commonPrompt;
    }

    public int getCommonPromptingTime() {
        return commonPromptingTime;
    }

    public boolean isFloatingSwitch() {
        return floatingSwitch;
    }

    public String getFloatingMsg() {
        return floatingMsg;
    }

    public int getFloatingTime() {
        return floatingTime;
    }
}
