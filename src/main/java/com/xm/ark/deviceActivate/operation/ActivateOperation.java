/*
 * Keeps activation and logout flags in a private SharedPreferences file named after this class,
 * plus an in-memory flag for whether the shutdown page is showing. Each write opens the
 * preferences through the application context and saves with apply, which returns before the disk
 * write finishes.
 */
package com.xm.ark.deviceActivate.operation;

import android.content.Context;
import android.content.SharedPreferences;

import com.xm.ark.adcore.core.AppContextHolder;

/**
 * 设备激活与账号注销的状态（保存在本地），以及停服页是否正在显示
 */
public final class ActivateOperation {

    private static final ActivateOperation INSTANCE = new ActivateOperation();

    /**
     * Keys in the preferences file; the logout time key is written by both updateState and
     * updateLogoutState, so whichever runs later wins.
     */
    private static final String KEY_ACTIVATED = "activated";
    private static final String KEY_LOGOUT = "logout";
    private static final String KEY_LOGOUTING = "logouting";
    private static final String KEY_LOGOUT_TIME = "logoutTime";

    /**
     * Kept only in memory, so it starts as false in each new process; volatile makes a change
     * visible across threads.
     */
    private volatile boolean showing;

    private ActivateOperation() {
    }

    public static ActivateOperation getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        // AppContextHolder must already hold a context, since the call is made on what getContext
        // returns.
        return AppContextHolder.getContext().getSharedPreferences(ActivateOperation.class.getName(), Context.MODE_PRIVATE);
    }

    /**
     * 激活与注销状态一起更新
     *
     * @param activated 设备已激活
     * @param logouting 账号注销中
     * @param time      注销开始时间
     */
    public void updateState(boolean activated, boolean logouting, long time) {
        // One editor carries all three values, so they are applied as a single edit rather than
        // three separate ones.
        prefs().edit()
                .putBoolean(KEY_ACTIVATED, activated)
                .putBoolean(KEY_LOGOUTING, logouting)
                .putLong(KEY_LOGOUT_TIME, time)
                .apply();
    }

    /**
     * 用户确认注销
     *
     * @param logouting 账号注销中
     * @param logout    账号已注销
     * @param time      注销开始时间
     */
    public void updateLogoutState(boolean logouting, boolean logout, long time) {
        // Leaves the activated flag as it is stored; only the logout-related keys change.
        prefs().edit()
                .putBoolean(KEY_LOGOUTING, logouting)
                .putBoolean(KEY_LOGOUT, logout)
                .putLong(KEY_LOGOUT_TIME, time)
                .apply();
    }

    public void setActivateFlag(boolean activated) {
        prefs().edit().putBoolean(KEY_ACTIVATED, activated).apply();
    }

    public void setLogoutFlag(boolean logout) {
        prefs().edit().putBoolean(KEY_LOGOUT, logout).apply();
    }

    /**
     * 停服页是否正在显示
     */
    public void setShowing(boolean showing) {
        this.showing = showing;
    }
}
