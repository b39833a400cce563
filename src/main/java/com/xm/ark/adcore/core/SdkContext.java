/*
 * Static accessor that cannot be instantiated and returns whatever Context AppContextHolder
 * currently holds.
 */
package com.xm.ark.adcore.core;

import android.content.Context;

/**
 * SDK 的 Context
 */
public final class SdkContext {

    private SdkContext() {
    }

    public static Context getContext() {
        return AppContextHolder.getContext();
    }
}
