/*
 * Holds one view and sets its click listener until destroy is called. destroy clears the listener
 * and drops the view reference, so later setClickListener calls do nothing.
 */
package com.xm.ark.adcore.ad.view;

import android.view.View;

/**
 * 代管一个视图的点击，销毁后不再响应
 */
public class ViewClickWrapper {

    private View view;

    public ViewClickWrapper(View view) {
        this.view = view;
    }

    public void setClickListener(View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public void destroy() {
        if (view != null) {
            view.setOnClickListener(null);
            view = null;
        }
    }
}
