/*
 * Bridges a framework android.app.Fragment into an androidx LifecycleOwner. Each framework
 * callback first calls its super method and then feeds the matching Lifecycle.Event to a registry
 * the fragment owns, so observers bound through getLifecycle() follow the fragment from create to
 * destroy. The pause, resume, hidden-change, view-created and user-visible-hint callbacks also
 * report the fragment to FragmentTrackHelper.
 */
package com.xm.ark.adcore.ad.lifecycle;

import android.app.Fragment;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

import org.jetbrains.annotations.NotNull;

public class LifecycleFragment extends Fragment implements LifecycleOwner {

    /**
     * Built in the constructor with this fragment as its owner, so it exists before any callback
     * can fire. Being final, getLifecycle() returns the same registry for the fragment's whole
     * life.
     */
    private final LifecycleRegistry lifecycleRegistry;

    public LifecycleFragment() {
        this.lifecycleRegistry = new LifecycleRegistry(this);
    }

    @NonNull
    @NotNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    public void onCreate(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each event is sent only after the super call returns, so observers see a state the
        // framework has already entered.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // ON_DESTROY moves the registry to its final state; observers get their last callback here
        // and receive no later events.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        // Tracking runs after the registry update, so lifecycle observers and the analytics hook
        // both see this pause.
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    public void onStop() {
        super.onStop();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }


    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // No lifecycle event is sent for hide or show; only the tracking hook is told.
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
