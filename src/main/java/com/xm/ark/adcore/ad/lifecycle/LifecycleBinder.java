/*
 * Attaches observers to an Activity through a headless LifecycleFragment that is found or added
 * under one fixed tag, so observers bound to the same Activity share that fragment. Returns a
 * handle that removes observers from the fragment's lifecycle.
 */
package com.xm.ark.adcore.ad.lifecycle;

import android.app.Activity;
import android.app.FragmentManager;

import androidx.lifecycle.LifecycleObserver;

/**
 * 把观察者绑到 Activity 的生命周期上（借一个不可见的 LifecycleFragment）
 */
public final class LifecycleBinder {

    private static final String FRAGMENT_TAG = LifecycleBinder.class.getName();

    private LifecycleBinder() {
    }

    public static LifecycleObservable bind(Activity activity, LifecycleObserver observer) {
        FragmentManager fm = activity.getFragmentManager();
        // The tagged fragment is looked up first so repeated binds reuse it.
        // commitAllowingStateLoss lets the add proceed even after the Activity has saved its
        // state.
        LifecycleFragment fragment = (LifecycleFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new LifecycleFragment();
            fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
        }
        final LifecycleFragment owner = fragment;
        owner.getLifecycle().addObserver(observer);
        // The handle removes whatever observer is passed to it, not only the one bound here.
        return o -> owner.getLifecycle().removeObserver(o);
    }

    /**
     * 已绑定的生命周期，可注销观察者
     */
    public interface LifecycleObservable {
        void unregister(LifecycleObserver observer);
    }
}
