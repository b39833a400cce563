/*
 * Reads display metrics from the context held by RomMatchManager's singleton, so that context must
 * be available before any call. dpToPx adds 0.5 before truncating to round to the nearest pixel:
 * 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
 */
package com.test.rommatch.util;

import android.content.Context;

public class ScreenUtils2 {

    public static int getScreenWidth() {
        Context context = RomMatchManager.getInstance().getContext();
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        Context context = RomMatchManager.getInstance().getContext();
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dpToPx(int dp) {
        Context context = RomMatchManager.getInstance().getContext();
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
