/*
 * Walks a Context's wrapper chain to find the Activity it belongs to.
 */
package com.xm.ark.content.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public final class ContextCompat {

    private ContextCompat() {
    }

    /**
     * 从 Context 中找出所在的 Activity，没有时返回 null
     */
    public static Activity getActivity(Context context) {
        // Unwraps through getBaseContext until an Activity appears. A context that is not a
        // wrapper ends the loop with null, and so does a null input, before the loop runs.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
