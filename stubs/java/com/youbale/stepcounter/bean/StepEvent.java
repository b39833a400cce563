// Stand-in for the youbale step counter library's step event (vendor library, not on Maven Central).
package com.youbale.stepcounter.bean;

public class StepEvent {

    private final int todayStepNum;

    public StepEvent(int todayStepNum) {
        this.todayStepNum = todayStepNum;
    }

    public int getTodayStepNum() {
        return todayStepNum;
    }
}
