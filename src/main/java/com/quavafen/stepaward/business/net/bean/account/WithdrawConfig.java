/*
 * Plain holder pairing the list of withdraw tiers with the guide A/B settings; WithdrawStateEvent
 * carries it. Both fields are null until set, and the list getter returns the stored list itself,
 * not a copy.
 */
package com.quavafen.stepaward.business.net.bean.account;

import java.util.List;

/**
 * 提现配置
 */
public class WithdrawConfig {

    private List<WithdrawListBean> withdrawList;
    private JbbWithdrawAbInfo jbbWithdrawAb;

    public List<WithdrawListBean> getWithdrawList() {
        return withdrawList;
    }

    public void setWithdrawList(List<WithdrawListBean> withdrawList) {
        this.withdrawList = withdrawList;
    }

    public JbbWithdrawAbInfo getJbbWithdrawAb() {
        return jbbWithdrawAb;
    }

    public void setJbbWithdrawAb(JbbWithdrawAbInfo jbbWithdrawAb) {
        this.jbbWithdrawAb = jbbWithdrawAb;
    }

    /**
     * 提现档位
     */
    public static class WithdrawListBean {

        /** 金额（元） */
        private float money;
        /** 是否显示角标 */
        private boolean show;

        /**
         * money is a float, so an amount such as 0.3 is kept only approximately.
         */
        public float getMoney() {
            return money;
        }

        public void setMoney(float money) {
            this.money = money;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }
    }
}
