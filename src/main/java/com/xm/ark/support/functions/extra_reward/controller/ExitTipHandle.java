/*
 * Decides on back press whether to block leaving and show the daily reward box dialog instead, at
 * most once per calendar day per module, and only when the popup switch is 1 and usable awards
 * remain. It reads and records the last show time through ExtraRewardController's exit-pop
 * records.
 */
package com.xm.ark.support.functions.extra_reward.controller;

import android.app.Activity;
import android.text.format.DateUtils;

import com.xm.ark.adcore.base.views.DayRewardExitTipDialog;
import com.xm.ark.base.beans.AdModuleExcitationBean;

/**
 * 根据配置展示，退出拦截每日开箱
 */
public class ExitTipHandle {

    public static boolean Intercept(Activity activity, AdModuleExcitationBean moduleExcitationBean){
        if (moduleExcitationBean == null
            || moduleExcitationBean.getExitPopupSwitch() != 1
            || moduleExcitationBean.getUsableAwardCount() <= 0) {
            return false;
        }

        // 退出拦截每天只展示一次
        String md5Name = moduleExcitationBean.getModuleName();
        // A module never recorded reads 0L, which isToday treats as not today, so the dialog shows
        // on its first exit.
        boolean isToday = DateUtils.isToday(ExtraRewardController.getIns(activity).getLastShowExitPopTime(md5Name));
        if (!isToday) {
            DayRewardExitTipDialog dayRewardExitTipDialog = new DayRewardExitTipDialog(activity);
            dayRewardExitTipDialog.show(moduleExcitationBean);
            ExtraRewardController.getIns(activity).recordExitTipTime(md5Name);
            return true;
        }

        return false;
    }
}
