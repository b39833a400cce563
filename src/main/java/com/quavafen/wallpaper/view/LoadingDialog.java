/*
 * A loading dialog with an animation and an optional line of text set through setMsg.
 */
package com.quavafen.wallpaper.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.quavafen.wallpaper.R;
import com.quavafen.wallpaper.databinding.DialogLoadingBinding;

/**
 * 加载中弹窗：动画加一行文字
 */
public class LoadingDialog extends AppCompatDialog {

    private final DialogLoadingBinding binding;

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.NoBackGroundDialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DialogLoadingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Neither the back key nor a touch outside closes it; it stays until code calls dismiss.
        setCancelable(false);
    }

    public void setMsg(String msg) {
        binding.content.setText(msg);
        // A null or empty message hides the text view, leaving only the animation.
        binding.content.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
    }
}
