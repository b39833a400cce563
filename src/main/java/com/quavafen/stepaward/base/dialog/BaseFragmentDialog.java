/*
 * Base DialogFragment that inflates its view through a subclass-supplied ViewBinding and sizes its
 * window. The view is built in onCreateView, then onViewCreated runs initView before initData;
 * each onStart applies the outside-touch setting and initWindow, using the padding, width and
 * height fields that subclasses may change beforehand.
 */
package com.quavafen.stepaward.base.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBinding;

/**
 * 用 ViewBinding 布局的 DialogFragment 基类
 */
public abstract class BaseFragmentDialog<VB extends ViewBinding> extends DialogFragment {

    /**
     * Set in onCreateView and cleared in onDestroyView; null outside that span, so subclasses must
     * not use it once the view is gone.
     */
    protected VB binding;
    /** 窗口左右内边距（px） */
    protected int padding = 0;
    /** 窗口宽高 */
    protected int width = WindowManager.LayoutParams.MATCH_PARENT;
    protected int height = WindowManager.LayoutParams.WRAP_CONTENT;

    protected abstract VB getBinding(@NonNull LayoutInflater inflate, @Nullable ViewGroup container);

    protected abstract void initData();

    protected abstract void initView(@Nullable Bundle savedInstanceState);

    /**
     * 点击窗口外是否关闭
     */
    protected boolean isCanceledOnTouchOutsize() {
        return false;
    }

    /**
     * 设置窗口样式，在弹窗显示时调用
     */
    protected void initWindow() {
        Dialog dialog = getDialog();
        // When there is no dialog or window, the sizing is skipped.
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        Window window = dialog.getWindow();
        // Padding on the decor view narrows the content on both sides; padding 40 with
        // MATCH_PARENT leaves a 40px margin at left and right.
        window.getDecorView().setPadding(padding, 0, padding, 0);
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.width = width;
        attr.height = height;
        window.setAttributes(attr);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = getBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(savedInstanceState);
        // initView runs first, so initData can rely on the views it has set up.
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Applied on every start, so an override of isCanceledOnTouchOutsize is read each time
            // the dialog shows.
            dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutsize());
        }
        initWindow();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding keeps the destroyed view hierarchy from being held by the fragment.
        binding = null;
    }
}
