/*
 * Reads a stored group string under the key prefix plus the test id; for example, test 7 reads
 * ab_test_group_7. A null result becomes an empty string.
 */
package com.quavafen.stepaward.business.ab;

import com.blankj.utilcode.util.Utils;
import com.quavafen.stepaward.business.utils.PreferenceStore;

/**
 * A/B 实验分组：按实验 id 读取本地保存的分组，未分组时为空串
 */
public class CommonABTestManager {

    private static final String KEY_PREFIX = "ab_test_group_";

    public static String getTestGroup(int testId) {
        PreferenceStore store = PreferenceStore.getInstance(Utils.getApp());
        String group = store.getString(KEY_PREFIX + testId, "");
        return group == null ? "" : group;
    }
}
