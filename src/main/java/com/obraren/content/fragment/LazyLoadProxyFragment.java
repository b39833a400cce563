/*
 * Tracks lazy-loading state for a wrapped Fragment whose host forwards onActivityCreated, onResume
 * and setUserVisibleHint here. lazyFetchData runs once, the first time the view is both prepared
 * and visible. onActivityCreated only sets the flag, so if visibility came first, the fetch waits
 * for the next visible setUserVisibleHint call.
 */
package com.obraren.content.fragment;

import androidx.fragment.app.Fragment;

/**
 * 懒加载委托Fragment
 */
public abstract class LazyLoadProxyFragment {

    private Fragment fragment;

    public LazyLoadProxyFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    //标志位，标志已经初始化完成
    public Boolean isPrepared = false;
    private Boolean userVisible = false;
    //标志位，是否第一次加载
    public Boolean isFirst = true;

    /**
     * 视图是对用户可见
     */
    public abstract void onVisible();


    /**
     * 视图是对用户不可见
     */
    public abstract void onInvisible();

    /**
     * 实现懒加载逻辑,调用在加载到可见控件时调用
     */
    public abstract void lazyFetchData();


    /**
     * Clearing isFirst after the fetch means later visible hints only call onVisible.
     */
    private void loadIfReady() {
        if (isPrepared && userVisible && isFirst) {
            lazyFetchData();
            isFirst = false;
        }
    }

    public void onActivityCreated() {
        this.isPrepared = true;
    }

    public void onResume() {
        // This calls the fragment's own setUserVisibleHint, not this proxy's, and only when the
        // hint is already true.
        if (fragment.getUserVisibleHint()) {
            fragment.setUserVisibleHint(true);
        }
    }


    //监听视图是否可见
    public void setUserVisibleHint() {
        // onVisible needs isPrepared, but onInvisible runs on every hidden hint, prepared or not.
        if (fragment.getUserVisibleHint()) {
            userVisible = true;
            if (isPrepared) {
                onVisible();
            }
            loadIfReady();
        } else {
            userVisible = false;
            onInvisible();
        }
    }
}
