/*
 * Single-line text view that scrolls its text sideways without end. Callers start and stop the
 * scrolling by switching the view's selected state.
 */
package com.quavafen.stepaward.module.mine.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 单行跑马灯文字，可暂停和继续滚动
 */
public class MarqueeTextView extends AppCompatTextView {

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee forever instead of stopping after a set number of passes.
        setMarqueeRepeatLimit(-1);
        setHorizontallyScrolling(true);
    }

    /**
     * 跑马灯只在选中状态下滚动
     */
    public void resumeScroll() {
        setSelected(true);
    }

    public void pauseScroll() {
        // Deselecting stops the marquee and leaves the text cut off in place.
        setSelected(false);
    }
}
