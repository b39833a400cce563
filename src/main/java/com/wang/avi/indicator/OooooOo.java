/*
 * Draws a filled rectangle inset by one fifth of the width and height on every side, and creates
 * one endless 2.5-second animator that flips the target about its X axis and then its Y axis, and
 * back, in turn.
 */
package com.wang.avi.indicator;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

public class OooooOo extends BaseIndicatorController {

    //绘制矩形方法
    @Override
    public void draw(Canvas canvas, Paint paint) {
        // Inset by a fifth on each side, so with a width of 100 the rectangle spans 20 to 80.
        RectF rectF = new RectF(getWidth() / 5, getHeight() / 5, getWidth() * 4 / 5, getHeight() * 4 / 5);
        canvas.drawRect(rectF, paint);
    }

    //矩形绕Y轴和X轴翻转动画
    @Override
    public List<Animator> createAnimation() {
        List<Animator> objectAnimatorList = new ArrayList<>();
        // The five keyframes split the cycle into quarters, so each 180-degree turn takes 625 ms.
        PropertyValuesHolder x = PropertyValuesHolder.ofFloat("rotationX", 0f, 180f, 180f, 0f, 0f);
        PropertyValuesHolder y = PropertyValuesHolder.ofFloat("rotationY", 0f, 0f, 180f, 180f, 0f);
        ObjectAnimator scale = ObjectAnimator.ofPropertyValuesHolder(getTarget(), y, x);
        scale.setInterpolator(new LinearInterpolator());
        // -1 repeats without end, and start() means the animator is already running when it is
        // returned.
        scale.setRepeatCount(-1);
        scale.setDuration(2500);
        scale.start();
        objectAnimatorList.add(scale);
        return objectAnimatorList;
    }
}
