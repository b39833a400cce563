/*
 * Lets a vertical drag that starts over a child be taken over by this scroll view. For each
 * gesture it adds up how far the finger has moved along each axis since the down event. Once
 * vertical travel is larger than horizontal travel and has reached the system touch slop, the view
 * intercepts, but only if its content can still scroll in the drag's direction. setNeedScroll can
 * switch this off, and onMeasure switches it back on whenever the first child's measured height
 * changes.
 */
package com.xm.ark.support.functions.sign_fuli.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

public class JudgeNestedScrollView extends NestedScrollView {

    /**
     * Pointer position from the previous event, used to get the distance moved in each step.
     */
    private float lastX;
    private float lastY;
    /**
     * First child's measured height from the last measure pass, used only to notice when it
     * changes.
     */
    private int childHeight;
    private boolean needScroll = true;
    /** 滑动的时候，手指滑动了多远后认为开始滑动*/
    private int touchSlop;
    /** 滑动中，记录滑动的总距离*/
    private float totalDeltaX;
    private float totalDeltaY;

    public JudgeNestedScrollView(Context context) {
        this(context, null);
    }

    public JudgeNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JudgeNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context.getApplicationContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture starts with zero totals, so travel from an earlier gesture cannot
                // carry over.
                totalDeltaY = 0;
                totalDeltaX = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float x = ev.getX();
                final float y = ev.getY();
                final float dy = y - lastY;// y方向移动的距离(向下为正，向上为负)
                totalDeltaX += Math.abs(x - lastX);
                totalDeltaY += Math.abs(y - lastY);
                lastX = x;
                lastY = y;
                // Example: with a touch slop of 8 and moves of (3,5) then (2,6), the totals are
                // X=5 and Y=11, so the drag counts as vertical.
                if (totalDeltaX < totalDeltaY && totalDeltaY >= touchSlop && needScroll) {// 监听竖直方向的滑动
                    // dy > 0 means the finger is moving down, so the content must be able to
                    // scroll toward its top. dy < 0 needs it to be able to scroll toward its
                    // bottom.
                    if (canScrollVertically(-1) && dy > 0 // 可以向下滑动
                            || canScrollVertically(1) && dy < 0) {// 可以向上滑动
                        return true;
                    }
                }
                // Move events never reach the superclass intercept, so a move that fails these
                // checks stays with the child.
                return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() > 0) {
            int tempHeight = getChildAt(0).getMeasuredHeight();
            if (tempHeight != childHeight) { // 监听高度改变
                childHeight = tempHeight;
                // A changed content height turns scrolling back on, even if setNeedScroll(false)
                // was called earlier.
                needScroll = true;
            }
        }
    }

    public void setNeedScroll(boolean needScroll) {
        this.needScroll = needScroll;
    }

}
