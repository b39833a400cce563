/*
 * A ConstraintLayout whose outline is a rounded rectangle, with clipping turned on so its contents
 * are cut to the rounded corners.
 */
package com.quavafen.wallpaper.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * 圆角的 ConstraintLayout（圆角 12dp，内容按圆角裁剪）
 */
public class RoundConstraintLayout extends ConstraintLayout {

    public RoundConstraintLayout(Context context) {
        this(context, null);
    }

    public RoundConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The 12 dp radius is converted to pixels once, at construction; on a screen of density
        // 3.0 it is 36 px.
        final float radius = 12 * getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline spans the view's width and height at the moment it is requested.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }
}
