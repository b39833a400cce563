/*
 * Keeps whether the newbie guide reward is done as one boolean in PreferenceStore; the setter
 * saves right away and the getters read it back, with false when it was never set.
 */
package com.quavafen.stepaward.module.dialog.guide;

import com.blankj.utilcode.util.Utils;
import com.quavafen.stepaward.business.utils.PreferenceStore;

/**
 * 新手引导奖励的完成状态
 */
public class GuideRewardUtils {

    private static final String KEY_FINISH_GUIDE = "guide_reward_finished";

    private static PreferenceStore store() {
        return PreferenceStore.getInstance(Utils.getApp());
    }

    public static boolean isFinishGuide() {
        return store().getBoolean(KEY_FINISH_GUIDE, false);
    }

    public static void setIsFinishGuide(boolean finish) {
        PreferenceStore store = store();
        store.putBoolean(KEY_FINISH_GUIDE, finish);
        store.save();
    }

    /**
     * 引导进度：已完成的引导步数
     */
    public static int getsProgressCount() {
        // Derived from the flag alone: 1 once the guide is finished, otherwise 0.
        return isFinishGuide() ? 1 : 0;
    }
}
