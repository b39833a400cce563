/*
 * Hosts a CpuAdView-based information feed inside a Fragment. The load starts once both a
 * FrameLayout container (made in onCreateView) and InfoParams (from setParams) exist. loadContent
 * then takes a ContentConfig from the arguments Bundle or fetches it over the network, and
 * attachContentView builds a BaiduInfoPlugin delegate and adds its view to the container. Pause,
 * resume and destroy are forwarded to the delegate. The fragment also relays the delegate's
 * loading and error states to the listener given to setLoading, and analytics hooks record pause,
 * resume, hidden and visibility changes.
 */
package com.xm.ark.content.baidu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.xm.ark.content.base.ContentListener;
import com.xm.ark.content.base.IPluginViewState;
import com.xm.ark.content.base.IPluginWithViewState;
import com.xm.ark.content.base.info.InfoParams;
import com.xm.ark.content.base.model.ContentConfig;
import com.xm.ark.content.base.network.ContentNetworkController;
import com.xm.ark.content.base.network.stat.ContentStatistics;
import com.obraren.step_obraren.StringDecoder;

import unnamed.BaiduInfoPlugin;
import unnamed.ContentAdParams;

public final class BaiduInfoFragment extends Fragment implements IPluginWithViewState, IBaiduExpand, IPluginViewState {

    /**
     * Created once by attachContentView and kept for the fragment's life; it is null until content
     * loads, which is why every lifecycle forwarder checks it first.
     */
    @Nullable
    private BaiduInfoPlugin contentDelegate;

    @Nullable
    private InfoParams params;

    @Nullable
    private ViewGroup container;

    /**
     * Receives the loading and error states relayed by changeLoading and changeError; while it is
     * null those calls do nothing.
     */
    private IPluginViewState viewStateListener;

    /**
     * Read from the arguments Bundle when present; otherwise filled from the config's channel id
     * the first time the delegate is built.
     */
    private String channelId;

    private ContentConfig config;

    @Override
    public CpuAdView getContentView() {
        // Returns null until attachContentView has created the delegate.
        return contentDelegate == null ? null : contentDelegate.getAdView();
    }

    public void setParams(InfoParams params) {
        this.params = params;
        // Loads at once only if onCreateView has already run; otherwise onCreateView picks up the
        // stored params, so whichever of the two calls comes second starts the load.
        if (container != null && params != null) {
            loadContent(params);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A new FrameLayout is the root and hosts the delegate's view; the parent container
        // argument is not used.
        this.container = new FrameLayout(inflater.getContext());
        if (this.params != null) {
            loadContent(this.params);
        }
        return this.container;
    }

    @SensorsDataInstrumented
    @Override
    public void onPause() {
        super.onPause();
        if (contentDelegate != null) {
            contentDelegate.pauseAd();
        }
        // Runs even when the delegate is null, in which case the tracker is handed null.
        FragmentTrackHelper.trackFragmentPause(contentDelegate);
    }

    @Override
    public void onDestroy() {
        // Releases the ad view before the fragment itself is torn down.
        if (contentDelegate != null) {
            contentDelegate.destroyAd();
        }
        super.onDestroy();
    }

    @SensorsDataInstrumented
    @Override
    public void onResume() {
        super.onResume();
        if (contentDelegate != null) {
            contentDelegate.resumeAd();
        }
        FragmentTrackHelper.trackFragmentResume(contentDelegate);
    }

    @Override
    public void requestData() {
        // Until the delegate exists this does nothing, not even the statistics request; after that
        // it refreshes the feed and reports the request with the config last stored by
        // attachContentView.
        if (contentDelegate != null) {
            contentDelegate.refreshAd();
            ContentStatistics.newRequest(StringDecoder.decode("")).config(config).request23();
        }
    }

    @Override
    public void setLoading(IPluginViewState listener) {
        this.viewStateListener = listener;
        // If the delegate already exists, it is pointed at this fragment now; otherwise
        // attachContentView does this later, so the new listener gets states either way.
        if (this.contentDelegate != null) {
            this.contentDelegate.setLoading(this);
        }
    }

    @Override
    public void changeError(int errType) {
        if (viewStateListener != null) {
            viewStateListener.changeError(errType);
        }
    }

    @Override
    public void changeLoading(int type) {
        if (viewStateListener != null) {
            viewStateListener.changeLoading(type);
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @SensorsDataInstrumented
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @SensorsDataInstrumented
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    // Uses the config passed in the arguments, otherwise fetches it from the server
    private void loadContent(@NonNull final InfoParams params) {
        // Arguments are read on each load: a non-null serialized config skips the network, and a
        // channel id from the arguments takes precedence over the config's.
        Bundle arguments = getArguments();
        ContentConfig bundleConfig = null;
        if (arguments != null) {
            bundleConfig = (ContentConfig) arguments.getSerializable(StringDecoder.decode(""));
            channelId = arguments.getString(StringDecoder.decode(""));
        }
        if (bundleConfig == null) {
            // Asynchronous path; container is non-null here because both callers reach loadContent
            // only after onCreateView has created it.
            ContentNetworkController networkController = new ContentNetworkController(container.getContext());
            networkController.getContentConfig(params.getContentId())
                    .success(new Response.Listener<ContentConfig>() {
                        @Override
                        public void onResponse(ContentConfig response) {
                            attachContentView(params, response);
                        }
                    })
                    .fail(new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // On failure the state listener gets error type 0, and the caller's
                            // ContentListener, if set, gets the Volley error message.
                            changeError(0);
                            final ContentListener listener = params.getListener();
                            if (listener != null) {
                                listener.onLoadedError(error.getMessage());
                            }
                        }
                    })
                    .requestAfterLogin();
        } else {
            attachContentView(params, bundleConfig);
        }
    }

    private void attachContentView(InfoParams params, ContentConfig config) {
        // Kept so that requestData can attach it to its statistics request.
        this.config = config;
        if (this.contentDelegate == null) {
            // Example: with no channel id in the arguments and a config whose channel id is 7, the
            // delegate receives "7"; a null config leaves the channel id null.
            if (TextUtils.isEmpty(channelId)) {
                channelId = config == null ? null : String.valueOf(config.getChannelId());
            }
            this.contentDelegate = new BaiduInfoPlugin(new ContentAdParams(params, config, this.channelId));
        }
        // The delegate's view is created with the container's context and is then added to fill
        // the container in both directions.
        final View contentView = this.contentDelegate.createView(this.container.getContext());
        if (this.contentDelegate == null) {
            changeLoading(4);
        } else {
            // Registers this fragment as the delegate's state sink, so its loading and error
            // states reach viewStateListener.
            this.contentDelegate.setLoading(this);
        }
        this.container.addView(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
