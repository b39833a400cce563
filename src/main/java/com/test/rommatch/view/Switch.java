/*
 * Custom view that draws a switch for its checked state: a track filling the padded content area,
 * then a round thumb at the track's left end when off and its right end when on. The track is the
 * drawable set for the current state if there is one, and otherwise a pill in that state's color.
 * The thumb is always a circle in the state's thumb color. Each setter stores its values and calls
 * invalidate so that onDraw repaints with them.
 */
package com.test.rommatch.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

/**
 * 引导页里模拟系统设置开关的控件（只显示，不响应点击）：
 * 圆角轨道加圆形滑块；设置了轨道图片时按状态绘制图片。
 */
public class Switch extends View {

    /**
     * One paint is shared by track and thumb; onDraw sets its color before drawing each shape.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    private boolean checked;
    private int checkedTrackColor = 0xFF4CAF50;
    private int uncheckedTrackColor = 0xFFBDBDBD;
    private int checkedThumbColor = 0xFFFFFFFF;
    private int uncheckedThumbColor = 0xFFFFFFFF;
    private Drawable checkedDrawable;
    private Drawable uncheckedDrawable;

    public Switch(Context context) {
        super(context);
    }

    public Switch(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public Switch(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    /**
     * 纯色样式：开启/关闭时的轨道颜色和滑块颜色
     */
    public void setColors(int checkedTrackColor, int uncheckedTrackColor, int checkedThumbColor, int uncheckedThumbColor) {
        this.checkedTrackColor = checkedTrackColor;
        this.uncheckedTrackColor = uncheckedTrackColor;
        this.checkedThumbColor = checkedThumbColor;
        this.uncheckedThumbColor = uncheckedThumbColor;
        // Clearing both drawables makes onDraw fall back to the colors just set.
        this.checkedDrawable = null;
        this.uncheckedDrawable = null;
        invalidate();
    }

    /**
     * 图片样式：关闭/开启时的轨道图片，以及开启/关闭时的滑块颜色
     */
    public void setSwitchStyle(int uncheckedRes, int checkedRes, int checkedThumbColor, int uncheckedThumbColor) {
        // A resource id of 0 leaves that state without a drawable, so that state draws its track
        // color instead; track colors set earlier are kept for that case.
        this.uncheckedDrawable = uncheckedRes == 0 ? null : ContextCompat.getDrawable(getContext(), uncheckedRes);
        this.checkedDrawable = checkedRes == 0 ? null : ContextCompat.getDrawable(getContext(), checkedRes);
        this.checkedThumbColor = checkedThumbColor;
        this.uncheckedThumbColor = uncheckedThumbColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Nothing is drawn when padding leaves no room, for example before layout when the size is
        // 0.
        if (width <= 0 || height <= 0) {
            return;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float radius = height / 2f;
        Drawable track = checked ? checkedDrawable : uncheckedDrawable;
        if (track != null) {
            track.setBounds((int) left, (int) top, (int) left + width, (int) top + height);
            track.draw(canvas);
        } else {
            paint.setColor(checked ? checkedTrackColor : uncheckedTrackColor);
            rect.set(left, top, left + width, top + height);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
        // The thumb shrinks by 10% of the height. With an 80x40 content area and zero padding,
        // radius is 20, inset 4 and thumb radius 16; the center is at x 60 when checked or x 20
        // when not, with y 20.
        float inset = height * 0.1f;
        float thumbRadius = radius - inset;
        float cx = checked ? left + width - radius : left + radius;
        paint.setColor(checked ? checkedThumbColor : uncheckedThumbColor);
        canvas.drawCircle(cx, top + radius, thumbRadius, paint);
    }
}
