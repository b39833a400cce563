/*
 * Tracks whether the page is really on screen and turns changes into callbacks. Every lifecycle
 * and visibility hook calls updateVisible, which acts only when the state flips, so onVisible and
 * onInvisible alternate. The first visible flip after a view is created also runs lazyFetchData
 * once. onDestroyView clears the flags and the binding, so a recreated view fetches again.
 */
package com.quavafen.stepaward.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * 懒加载页面：视图建好且第一次对用户可见时调用 lazyFetchData()，之后每次可见/不可见回调 onVisible()/onInvisible()
 */
public abstract class LazyLoadFragment<VB extends ViewBinding> extends BaseFragment {

    /**
     * Holds the binding from onCreateView until onDestroyView; outside that span it is null, and
     * updateVisible then treats the page as not visible.
     */
    protected VB binding;

    private boolean dataFetched;
    private boolean visible;

    protected abstract VB getBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void lazyFetchData();

    protected abstract void onVisible();

    protected abstract void onInvisible();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = getBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        // super.onResume runs BaseFragment's first-init check before updateVisible, so firstInit
        // comes before lazyFetchData on the same resume.
        super.onResume();
        updateVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        updateVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisible();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dataFetched = false;
        visible = false;
        binding = null;
    }

    private void updateVisible() {
        // All four must hold: a view exists, the fragment is resumed, the user-visible hint is
        // true and it is not hidden. For example, a ViewPager page given hint true before resuming
        // stays invisible until onResume, which then fetches and calls onVisible.
        boolean nowVisible = binding != null && isResumed() && getUserVisibleHint() && !isHidden();
        if (nowVisible == visible) {
            return;
        }
        visible = nowVisible;
        if (nowVisible) {
            if (!dataFetched) {
                dataFetched = true;
                lazyFetchData();
            }
            onVisible();
        } else {
            onInvisible();
        }
    }
}
