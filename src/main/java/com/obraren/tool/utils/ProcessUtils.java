/*
 * Returns the current process name: API 28 and up asks Application directly, older releases use
 * the utilcode ProcessUtils lookup.
 */
package com.obraren.tool.utils;

import android.app.Application;
import android.os.Build;

/**
 * 进程工具
 */
public class ProcessUtils {

    public static String getCurrentProcessName() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        return com.blankj.utilcode.util.ProcessUtils.getCurrentProcessName();
    }
}
