/*
 * Singleton that shows a DebugModel as a scrolling list inside an AlertDialog. setModel stores the
 * page and returns the instance for chaining. show picks a running Activity, builds one view per
 * item in order and opens the dialog.
 */
package com.xm.ark.debugtools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.blankj.utilcode.util.ActivityUtils;
import com.xm.ark.debugtools.model.DebugModel;
import com.xm.ark.debugtools.model.subitem.DebugModelItem;

/**
 * 调试面板：把 {@link DebugModel} 的各项显示在当前页面上的对话框里
 */
public class DebugTools {

    private static volatile DebugTools sInstance;

    private DebugModel model;

    /**
     * Double-checked lazy creation; every call returns the same instance.
     */
    public static DebugTools getInstance(Context context) {
        if (sInstance == null) {
            synchronized (DebugTools.class) {
                if (sInstance == null) {
                    sInstance = new DebugTools();
                }
            }
        }
        return sInstance;
    }

    public DebugTools setModel(DebugModel model) {
        this.model = model;
        return this;
    }

    public void show() {
        if (model == null) {
            return;
        }
        // Uses the model's context only when it is an Activity; otherwise it falls back to the top
        // Activity, which can be null.
        Context host = model.getContext() instanceof Activity ? model.getContext() : ActivityUtils.getTopActivity();
        // A null fallback fails the instanceof check, so show returns quietly when there is no
        // running Activity.
        if (!(host instanceof Activity) || ((Activity) host).isFinishing()) {
            return;
        }
        LinearLayout list = new LinearLayout(host);
        list.setOrientation(LinearLayout.VERTICAL);
        // Converts 16dp to pixels; for example, density 2.75 gives 44 px horizontal and 22 px
        // vertical padding.
        int padding = (int) (16 * host.getResources().getDisplayMetrics().density);
        list.setPadding(padding, padding / 2, padding, padding / 2);
        for (DebugModelItem item : model.getItems()) {
            // Each item builds new views on every show, so opening the panel twice creates a
            // second set.
            list.addView(item.createView(host));
        }
        ScrollView scrollView = new ScrollView(host);
        scrollView.addView(list);
        new AlertDialog.Builder(host)
                .setTitle(model.getTitle())
                .setView(scrollView)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
