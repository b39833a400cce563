/*
 * Serializable account holder pairing a nested CoinBean with a balance kept as a String, so no
 * rounding is applied to it here.
 */
package com.xm.ark.base.common.account;

import java.io.Serializable;

/**
 * 用户账户信息
 */
public class UserInfoBean implements Serializable {

    private CoinBean userCoin;
    private String balance;

    public CoinBean getUserCoin() {
        return userCoin;
    }

    public void setUserCoin(CoinBean userCoin) {
        this.userCoin = userCoin;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

}
