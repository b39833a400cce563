/*
 * Title bar view that inflates its own layout into itself. It exposes the back and right image
 * buttons for click handling, plus the right button's icon.
 */
package com.obraren.tool.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.obraren.tool.databinding.CommonTitleBarBinding;

/**
 * 通用标题栏：左侧返回按钮、标题、右侧图标按钮
 */
public class CommonTitleBar extends FrameLayout {

    private final CommonTitleBarBinding binding;

    public CommonTitleBar(Context context) {
        // Chains to the two-argument form with no attributes.
        this(context, null);
    }

    public CommonTitleBar(Context context, @Nullable AttributeSet attrs) {
        // Chains to the full constructor with a default style of 0.
        this(context, attrs, 0);
    }

    public CommonTitleBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaching to this FrameLayout makes the layout's views its children; the binding is kept
        // for the setters below.
        binding = CommonTitleBarBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setLeftClickListener(View.OnClickListener listener) {
        // Passing null removes the back button's click listener.
        binding.ivBack.setOnClickListener(listener);
    }

    public void setRightClickListener(View.OnClickListener listener) {
        binding.ivRight.setOnClickListener(listener);
    }

    public void setBarRightView(int drawableRes) {
        binding.ivRight.setImageResource(drawableRes);
        // Setting an icon also makes the right button visible.
        binding.ivRight.setVisibility(VISIBLE);
    }
}
