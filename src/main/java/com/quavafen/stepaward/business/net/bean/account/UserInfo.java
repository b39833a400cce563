/*
 * Plain holder of user account data, with one nested type for activity entries. Nothing is
 * validated or derived here: setters store values as given and getters return them. coin and
 * signCount start at 0, the flag at false, and the strings and list at null until set. The list
 * getter returns the stored list itself, so changes made through it show up in this object.
 */
package com.quavafen.stepaward.business.net.bean.account;

import java.util.List;

/**
 * 用户信息
 */
public class UserInfo {

    /** 金币数 */
    private int coin;
    /** 签到天数 */
    private int signCount;
    /** 是否显示填写邀请码按钮 */
    private boolean showInvitedCodeButton;
    /** 提现失败的提示文案 */
    private String withdrawFailureContent;
    /** 投诉弹窗标题 */
    private String popUpTitle;
    /** 投诉弹窗内容 */
    private String popUpContent;
    /** 我的页面活动入口配置 */
    private List<MyViewConfig> myViewConfigList;

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getSignCount() {
        return signCount;
    }

    public void setSignCount(int signCount) {
        this.signCount = signCount;
    }

    public boolean isShowInvitedCodeButton() {
        return showInvitedCodeButton;
    }

    public void setShowInvitedCodeButton(boolean showInvitedCodeButton) {
        this.showInvitedCodeButton = showInvitedCodeButton;
    }

    public String getWithdrawFailureContent() {
        return withdrawFailureContent;
    }

    public void setWithdrawFailureContent(String withdrawFailureContent) {
        this.withdrawFailureContent = withdrawFailureContent;
    }

    public String getPopUpTitle() {
        return popUpTitle;
    }

    public void setPopUpTitle(String popUpTitle) {
        this.popUpTitle = popUpTitle;
    }

    public String getPopUpContent() {
        return popUpContent;
    }

    public void setPopUpContent(String popUpContent) {
        this.popUpContent = popUpContent;
    }

    /**
     * Returns null when no list was set, so callers check before iterating.
     */
    public List<MyViewConfig> getMyViewConfigList() {
        return myViewConfigList;
    }

    public void setMyViewConfigList(List<MyViewConfig> myViewConfigList) {
        this.myViewConfigList = myViewConfigList;
    }

    /**
     * 活动入口：图标、标题和跳转地址
     */
    public static class MyViewConfig {

        /**
         * All three strings stay null until set, and url is kept as given with no check on its
         * form.
         */
        private String icon;
        private String title;
        private String url;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
