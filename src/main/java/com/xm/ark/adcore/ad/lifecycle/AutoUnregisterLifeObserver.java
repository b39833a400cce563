/*
 * Adapts androidx lifecycle callbacks to argument-free abstract hooks. Once destroy has been
 * handled, the observer removes itself from the owner's lifecycle, so a subclass never unregisters
 * by hand.
 */
package com.xm.ark.adcore.ad.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * 生命周期观察者，宿主销毁时自行注销
 */
public abstract class AutoUnregisterLifeObserver implements DefaultLifecycleObserver {

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        onCreate();
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        onStart();
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        onResume();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        onPause();
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        onStop();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // The hook runs first, so the subclass still sees the destroy event. Removing the observer
        // afterwards stops the finished lifecycle from holding a reference to it.
        onDestroy();
        owner.getLifecycle().removeObserver(this);
    }

    public abstract void onCreate();

    public abstract void onStart();

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onStop();

    public abstract void onDestroy();
}
