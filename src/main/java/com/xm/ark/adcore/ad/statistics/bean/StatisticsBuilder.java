/*
 * Adds the result of one preload to StatisticsAdBean: the result status, the get time and prepare
 * time, whether an ad was present, the scene, and whether the show succeeded, with its code and
 * message.
 */
package com.xm.ark.adcore.ad.statistics.bean;

/**
 * AdWorker 一次预加载的取用/准备/展示结果统计
 */
public class StatisticsBuilder extends StatisticsAdBean {

    private int resultStatus;
    /**
     * A boxed Long, so an unset get time stays null and can be told apart from zero, even though
     * its setter only accepts a primitive.
     */
    private Long getTime;
    private long prepareTime;
    private boolean hasAd;
    private String adScene;
    private boolean showSuccess;
    private int showCode;
    private String showMessage;

    public int getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(int resultStatus) {
        this.resultStatus = resultStatus;
    }

    public Long getGetTime() {
        return getTime;
    }

    public void setGetTime(long getTime) {
        this.getTime = getTime;
    }

    public long getPrepareTime() {
        return prepareTime;
    }

    public void setPrepareTime(long prepareTime) {
        this.prepareTime = prepareTime;
    }

    public boolean isHasAd() {
        return hasAd;
    }

    public void setHasAd(boolean hasAd) {
        this.hasAd = hasAd;
    }

    public String getAdScene() {
        return adScene;
    }

    public void setAdScene(String adScene) {
        this.adScene = adScene;
    }

    public boolean isShowSuccess() {
        return showSuccess;
    }

    public void setShowSuccess(boolean showSuccess) {
        this.showSuccess = showSuccess;
    }

    public int getShowCode() {
        return showCode;
    }

    public void setShowCode(int showCode) {
        this.showCode = showCode;
    }

    public String getShowMessage() {
        return showMessage;
    }

    public void setShowMessage(String showMessage) {
        this.showMessage = showMessage;
    }

    /**
     * Capital-V aliases that forward to the inherited setvAdPosId and setvAdPosName, so either
     * name sets the same field.
     */
    public void setVAdPosId(String vAdPosId) {
        setvAdPosId(vAdPosId);
    }

    public void setVAdPosName(String vAdPosName) {
        setvAdPosName(vAdPosName);
    }
}
