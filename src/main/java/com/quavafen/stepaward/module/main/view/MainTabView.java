/*
 * Bottom tab bar built from a list of MainTabBean: setTabs creates one equal-width TextView per
 * tab, and setSelectedTab recolors them to mark the chosen one. A click does not select anything
 * here; it only reports its position to the listener, and the caller decides whether to call
 * setSelectedTab.
 */
package com.quavafen.stepaward.module.main.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quavafen.stepaward.module.main.bean.MainTabBean;

import java.util.List;

/**
 * 主页底部 tab 栏：每个 tab 显示标题，点击时回调位置
 */
public class MainTabView extends LinearLayout {

    private static final int COLOR_NORMAL = Color.parseColor("#999999");
    private static final int COLOR_SELECTED = Color.parseColor("#FF5A36");

    public interface OnTabClickListener {
        void onTabClick(int position);
    }

    private OnTabClickListener listener;
    /**
     * -1 means no tab is selected; every setTabs resets it.
     */
    private int selectedPosition = -1;

    public MainTabView(Context context) {
        this(context, null);
    }

    public MainTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.listener = listener;
    }

    /**
     * 按顺序显示 tab
     */
    public void setTabs(List<MainTabBean> tabs) {
        removeAllViews();
        // Cleared because a position from the previous list may not exist in the new one.
        selectedPosition = -1;
        if (tabs == null) {
            return;
        }
        for (int i = 0; i < tabs.size(); i++) {
            // Copied into a final so each listener reports its own index, e.g. the third tab
            // always sends 2.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tab.setTextColor(COLOR_NORMAL);
            tab.setText(tabs.get(i).getTitle());
            tab.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onTabClick(position);
                }
            });
            // Width 0 with weight 1 splits the bar evenly, e.g. four tabs each get a quarter.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public void setSelectedTab(int position) {
        selectedPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            // Every child is cast to TextView, which holds while setTabs is the only code adding
            // children; a position out of range highlights none but is still stored.
            boolean selected = i == position;
            tab.setSelected(selected);
            tab.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    public int getSelectedTab() {
        return selectedPosition;
    }
}
