package com.wang.avi.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseAnimation;
import unnamed.PropertyAnimation;
import unnamed.PropertyValues;

public class OooooOo extends BaseIndicatorController {

    //绘制矩形方法
    @Override
    public void o0oo0o(Canvas canvas, Paint paint) {
        RectF rectF = new RectF(oO0oo0oo() / 5, oOOO0OoO() / 5, oO0oo0oo() * 4 / 5, oOOO0OoO() * 4 / 5);
        canvas.drawRect(rectF, paint);
    }

    //矩形绕Y轴和X轴翻转动画
    @Override
    public List<BaseAnimation> o0Oo0Oo0() {
        List<BaseAnimation> objectAnimatorList = new ArrayList<>();
        PropertyValues x = PropertyValues.forProperty("rotationX", 0f, 180f, 180f, 0f, 0f);
        PropertyValues y = PropertyValues.forProperty("rotationY", 0f, 0f, 180f, 180f, 0f);
        PropertyAnimation scale = PropertyAnimation.forTarget(oO0OOO00(), y, x);
        scale.setInterpolator(new LinearInterpolator());
        scale.setRepeatCount(-1);
        scale.setDuration(2500);
        scale.start();
        objectAnimatorList.add(scale);
        return objectAnimatorList;
    }
}
