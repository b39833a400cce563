/*
 * Placeholder page for tabs with no content of their own: it returns a bare FrameLayout built from
 * the inflater's context, with no children and no layout inflation, so the tab shows only empty
 * space.
 */
package com.quavafen.stepaward.module.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavafen.stepaward.base.fragment.BaseFragment;

/**
 * 空白页：给没有页面内容的 tab（广告、转盘等）占位
 */
public class EmptyFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}
