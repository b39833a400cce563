/*
 * Plain holder for two fields: popUps starts false and num starts at 0 until set. No rule on num
 * is enforced here.
 */
package com.quavafen.stepaward.business.net.bean.abtest;

/**
 * 我的页面插屏弹窗实验配置
 */
public class ABTestMyViewPopUpsInfo {

    /** 是否弹出 */
    private boolean popUps;
    /** 每几次弹出一次 */
    private int num;

    public boolean isPopUps() {
        return popUps;
    }

    public void setPopUps(boolean popUps) {
        this.popUps = popUps;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
