/*
 * Result of the new-people red packet request, delivered through RedPacketRepository's rewardLive;
 * the amount is a String and the remaining ad count an int, null and 0 until set.
 */
package com.quavafen.stepaward.module.main.bean;

/**
 * 新人红包奖励
 */
public class NewPeopleReward {

    /** 奖励金额 */
    private String rewardCoid;
    /** 剩余可看广告次数 */
    private int surplusAdNum;

    public String getRewardCoid() {
        return rewardCoid;
    }

    public void setRewardCoid(String rewardCoid) {
        this.rewardCoid = rewardCoid;
    }

    public int getSurplusAdNum() {
        return surplusAdNum;
    }

    public void setSurplusAdNum(int surplusAdNum) {
        this.surplusAdNum = surplusAdNum;
    }
}
