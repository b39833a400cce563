/*
 * Records in PreferenceStore that the new user's first red packet was claimed; the flag is set to
 * true here and saved immediately.
 */
package com.quavafen.stepaward.module.dialog.newUser;

import com.blankj.utilcode.util.Utils;
import com.quavafen.stepaward.business.utils.PreferenceStore;

/**
 * 新用户流程的本地记录
 */
public class NewUserHelper {

    private static final String KEY_FIRST_PACKET_DONE = "new_user_first_packet_done";

    /**
     * 记录新人首个红包已领取
     */
    public static void markFirstPacketDone() {
        PreferenceStore store = PreferenceStore.getInstance(Utils.getApp());
        store.putBoolean(KEY_FIRST_PACKET_DONE, true);
        store.save();
    }
}
