/*
 * Base for DialogFragment dialogs: subclasses give a layout id and wire clicks in init, and
 * clicked view ids arrive in onClick. The background color and window size may be set before or
 * after the view exists; they are stored and applied once the view or the dialog window is
 * present.
 */
package com.test.rommatch.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * 对话框基类：子类给出布局并在 init 中绑定点击的控件，点击统一回调 onClick(id)
 */
public abstract class BaseDialog extends DialogFragment {

    /**
     * Set only by the one-argument constructor; after the no-argument constructor it stays null,
     * and show(tag) does nothing.
     */
    private FragmentActivity hostActivity;
    private View contentView;
    private Integer backgroundColor;
    private int width = ViewGroup.LayoutParams.MATCH_PARENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;

    public BaseDialog() {
    }

    public BaseDialog(FragmentActivity activity) {
        this.hostActivity = activity;
    }

    public abstract int getLayoutId();

    public abstract void init(View contentView);

    public void onClick(int id) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(getLayoutId(), container, false);
        if (backgroundColor != null) {
            contentView.setBackgroundColor(backgroundColor);
        }
        // init runs after contentView is assigned, so setOnClickListener calls made inside it find
        // their views. Calls made earlier find nothing and are ignored.
        init(contentView);
        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists from here on, so sizes stored by an earlier setSize take effect
        // at this point.
        applySize();
    }

    public void setOnClickListener(int id) {
        View view = contentView == null ? null : contentView.findViewById(id);
        if (view != null) {
            view.setOnClickListener(v -> onClick(v.getId()));
        }
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
        if (contentView != null) {
            contentView.setBackgroundColor(color);
        }
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        applySize();
    }

    private void applySize() {
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            // A transparent window background leaves only the layout's own background visible.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setLayout(width, height);
        }
    }

    public void show(String tag) {
        if (hostActivity == null || hostActivity.isFinishing()) {
            return;
        }
        show(hostActivity.getSupportFragmentManager(), tag);
    }
}
