/*
 * Opens MMKV stores whose IDs are prefixed per process, so a process whose name contains a marker
 * string gets its own store files. The prefix is computed once from the process name and cached in
 * a static field.
 */
package com.xm.ark.base.utils;

import com.blankj.utilcode.util.ProcessUtils;
import com.tencent.mmkv.MMKV;
import com.obraren.step_obraren.StringDecoder;

public class MMKVUtils {
    private static String CURRENT_PROCESS_SUFFIX = null;

    private static void checkCurrentProcessSuffix() {
        // Checking for null rather than empty matters, because "" is a valid cached result for a
        // process name without the marker.
        if (CURRENT_PROCESS_SUFFIX != null) {
            return;
        }
        String currentProcessName = ProcessUtils.getCurrentProcessName();
        // Without the marker the prefix is empty and mmkvWithID opens the key unchanged.
        if (!currentProcessName.contains(StringDecoder.decode(""))) {
            CURRENT_PROCESS_SUFFIX = "";
        } else {
            CURRENT_PROCESS_SUFFIX = currentProcessName.replaceAll(StringDecoder.decode(""), StringDecoder.decode("")) + StringDecoder.decode("");
        }
    }

    public static MMKV mmkvWithID(String key) {
        checkCurrentProcessSuffix();
        return MMKV.mmkvWithID(CURRENT_PROCESS_SUFFIX + key);
    }
}
