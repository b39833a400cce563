/*
 * Hosts an injected child fragment inside its own inflated layout, reads a ContentConfig from its
 * arguments, and reports how long the screen lived once it is destroyed. setChildFragment must be
 * called before onCreate, because onCreate is where the child is swapped into the container and
 * the start time is recorded. Without a child, no duration is reported. The remaining lifecycle
 * overrides call super and then forward the event to the Sensors Data FragmentTrackHelper.
 */
package com.xm.ark.content.xiaoman.novel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.xm.ark.content.base.model.ContentConfig;
import com.xm.ark.content.base.network.stat.ContentStatistics;
import com.obraren.step_obraren.StringDecoder;

import java.io.Serializable;

/**
 * <pre>
 *     desc   : 小满小说Fragment
 * </pre>
 */
public final class XiaomanFragment extends Fragment {

    /**
     * Read from the arguments bundle in onCreate. It stays null when there are no arguments or the
     * stored value is not a ContentConfig, and is then passed as it is to the statistics request.
     */
    private ContentConfig contentConfig;
    private Fragment childFragment;
    /**
     * Zero means no child was attached, and onDestroy uses that to skip the duration report.
     */
    private long startTime = 0;

    public void setChildFragment(Fragment childFragment) {
        this.childFragment = childFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (childFragment != null) {
            // commitAllowingStateLoss lets the replace go through even after state has been saved
            // instead of throwing, so the child may be missing after a state restore.
            getChildFragmentManager().beginTransaction().replace(
                    R.id.content_sdk_xiaoman_fragment_novel_layout, childFragment).commitAllowingStateLoss();
            startTime = System.currentTimeMillis();
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            Serializable config = arguments.getSerializable(StringDecoder.decode(""));
            if (config instanceof ContentConfig) {
                this.contentConfig = (ContentConfig) config;
            }
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.content_sdk_xiaoman_fragment_novel, container, false);
    }

    @Override
    public void onDestroy() {
        // 记录了开始时间时上报停留时长
        if (startTime > 0) {
            ContentStatistics.ContentStatisticsRequest request = ContentStatistics.newRequest(StringDecoder.decode(""))
                    .config(contentConfig);
            // Elapsed milliseconds since the child was attached; for example, attached at 1000 and
            // destroyed at 61000 gives 60000.
            Long time = System.currentTimeMillis() - startTime;
            request.put(StringDecoder.decode(""), time)
                    .request23();
        }
        super.onDestroy();
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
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
