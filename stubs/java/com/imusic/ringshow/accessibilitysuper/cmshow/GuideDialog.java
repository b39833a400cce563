// Stand-in for the accessibility-super library's accessibility guide dialog (vendor library, not on Maven Central):
// the guide animation is part of the library, so show() displays nothing.
package com.imusic.ringshow.accessibilitysuper.cmshow;

import android.app.Activity;

import com.imusic.ringshow.accessibilitysuper.ui.GuideListener;

import unnamed.AccessibilityCallbacks;

public class GuideDialog {

    private AccessibilityCallbacks.FinishCallback finishCallback;

    public GuideDialog(int step, int mode) {
    }

    public void setFinishCallback(AccessibilityCallbacks.FinishCallback finishCallback) {
        this.finishCallback = finishCallback;
    }

    public void show(Activity activity, GuideListener listener) {
    }

    public void dismiss() {
    }
}
