/*
 * Plain holder that FloatWindowManager fills from stored JSON through fastjson. Fields missing
 * from the JSON keep their defaults of false and 0. FloatWindowManager reads skip and enable.
 */
package com.quavafen.stepaward.business.ab.floatwindow;

/**
 * 主页悬浮按钮的实验配置
 */
public class FloatWindowABBean {

    /** 是否开启悬浮按钮 */
    private boolean enable;
    /** 是否跳过（不参与实验） */
    private boolean skip;
    /** 悬浮按钮可点击次数 */
    private int times;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isSkip() {
        return skip;
    }

    public void setSkip(boolean skip) {
        this.skip = skip;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }
}
