/*
 * Subclass of the Robinhood TickerView that defaults to the digit character list, so number
 * changes animate without extra setup.
 */
package com.xm.ark.support.views.ticker;

import android.content.Context;
import android.util.AttributeSet;

import com.robinhood.ticker.TickerUtils;

/**
 * 数字滚动控件：金额变化时逐位滚动
 */
public class TickerView extends com.robinhood.ticker.TickerView {

    public TickerView(Context context) {
        this(context, null);
    }

    public TickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Keeps a character list the parent constructor already set.
        if (!isCharacterListsSet()) {
            setCharacterLists(TickerUtils.provideNumberList());
        }
    }
}
