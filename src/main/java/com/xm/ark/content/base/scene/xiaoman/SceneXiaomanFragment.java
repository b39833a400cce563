/*
 * Loads a Xiaoman scene and embeds the content fragment supplied by IXiaomanSceneModule. initData
 * takes either a scene id or a ready SceneConfig. A scene id makes loadConfig fetch a SceneConfig
 * through SceneNetworkController, while a ready SceneConfig goes straight to onResponse. Both
 * paths end in loadFragment, which creates the inner fragment, hands it the stored extra function
 * and view-state listener, swaps it into the layout and records a statistics event. Loading and
 * error states use this fragment's own views unless an outside IPluginViewState was set, in which
 * case they are forwarded to it.
 */
package com.xm.ark.content.base.scene.xiaoman;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ToastUtils;
import com.xm.ark.adcore.ad.view.CommonErrorView;
import com.xm.ark.base.BaseFragment;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.content.R;
import com.xm.ark.content.base.ContentLog;
import com.xm.ark.content.base.IPluginViewState;
import com.xm.ark.content.base.model.SceneConfig;
import com.xm.ark.content.base.module.IXiaomanSceneModule;
import com.xm.ark.content.base.module.Module;
import com.xm.ark.content.base.network.SceneNetworkController;
import com.xm.ark.content.base.network.stat.ContentStatistics;
import com.obraren.step_obraren.StringDecoder;

import java.io.Serializable;

public final class SceneXiaomanFragment extends BaseFragment implements
        Response.Listener<SceneConfig>, Response.ErrorListener, IPluginViewState, XiaomanFragment, XiaomanExtra {

    private String sceneId;
    private SceneNetworkController networkController;
    private XiaomanFragment innerFragment;
    private View loadingView;
    private CommonErrorView errorView;
    private IPluginViewState viewState;
    private XiaomanExtra extraFunction;
    /**
     * Holds a config that arrived while the fragment had no host; onAttach consumes and clears it.
     */
    private SceneConfig pendingConfig;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Replays a config that onResponse parked while detached, then clears it so it loads only
        // once.
        if (pendingConfig != null) {
            loadFragment(pendingConfig);
            pendingConfig = null;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.content_sdk_fragment_scene_xiaoman;
    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        // The scene id branch wins when both keys are present; a serializable that is not a
        // SceneConfig is ignored, and nothing loads.
        if (arguments.containsKey(StringDecoder.decode(""))) {
            sceneId = arguments.getString(StringDecoder.decode(""));
            loadConfig();
        } else if (arguments.containsKey(StringDecoder.decode(""))) {
            Serializable serializable = arguments.getSerializable(StringDecoder.decode(""));
            if (serializable instanceof SceneConfig) {
                onResponse((SceneConfig) serializable);
            }
        }
    }

    @Override
    public void initView() {
        loadingView = findViewById(R.id.content_sdk_scene_xiaoman_layout_loading);
        errorView = (CommonErrorView) findViewById(R.id.content_sdk_scene_xiaoman_layout_error);
        // Retry reruns loadConfig with the stored scene id, so an empty id simply shows the error
        // view again.
        errorView.setRefrshBtClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SceneXiaomanFragment.retry(SceneXiaomanFragment.this);
            }
        });
    }

    private void loadConfig() {
        // An empty id cannot be requested, so the error state is shown instead; 0 means "show" for
        // changeError and changeLoading.
        if (TextUtils.isEmpty(sceneId)) {
            ContentLog.notSupport(StringDecoder.decode(""));
            changeError(0);
        } else {
            changeLoading(0);
            // Created once on first use and reused for later retries.
            if (networkController == null) {
                networkController = new SceneNetworkController(requireContext());
            }
            // Success and failure both route back to this fragment's onResponse and
            // onErrorResponse.
            networkController
                    .getXiaomanConfig(sceneId)
                    .success(this)
                    .fail(this)
                    .requestAfterLogin();
        }
    }

    private void loadFragment(SceneConfig sceneConfig) {
        // requireActivity throws when detached, which is why onResponse defers loading while there
        // is no host.
        innerFragment = Module.get(IXiaomanSceneModule.class)
                .loadFragment(requireActivity(), sceneConfig.placeId, sceneConfig.adId,
                        sceneConfig.adInsertId);
        if (extraFunction != null) {
            innerFragment.setExtraFunction(extraFunction);
        }
        // The inner fragment reports its state either to the outside listener or, if none was set,
        // to this fragment's own views.
        innerFragment.setLoading(viewState == null ? this : viewState);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.content_sdk_scene_xiaoman_layout_content, innerFragment.getNativeFragment())
                .commitAllowingStateLoss();

        // An event tagged with the scene config is uploaded each time a fragment is loaded,
        // including after a retry.
        ContentStatistics.newRequest(StringDecoder.decode(""))
                .config(sceneConfig)
                .request();
    }

    @Override
    public void onResponse(SceneConfig response) {
        // Not attached yet: keep the config until onAttach
        if (getHost() == null) {
            pendingConfig = response;
        } else {
            pendingConfig = null;
            loadFragment(response);
        }
    }


    @Override
    public void onErrorResponse(VolleyError error) {
        // A null error falls back to a fixed message before the toast and error view are shown.
        String errorMsg = (error == null) ? StringDecoder.decode("") : error.getMessage();
        ToastUtils.showShort(errorMsg);
        changeError(0);
    }

    /**
     * The int works as a flag. For example, changeError(0) shows errorView and hides loadingView,
     * while changeError(1) hides both. With a viewState set, this fragment's own views are left
     * untouched.
     */
    @Override
    public void changeError(int isShowError) {
        if (viewState != null) {
            viewState.changeError(isShowError);
        } else {
            if (isShowError == 0) {
                ViewUtils.show(errorView);
            } else {
                ViewUtils.hide(errorView);
            }
            ViewUtils.hide(loadingView);
        }
    }

    /**
     * Mirrors changeError: changeLoading(0) shows loadingView and hides errorView, while any other
     * value hides both.
     */
    @Override
    public void changeLoading(int isShowLoading) {
        if (viewState != null) {
            viewState.changeLoading(isShowLoading);
        } else {
            if (isShowLoading == 0) {
                ViewUtils.show(loadingView);
            } else {
                ViewUtils.hide(loadingView);
            }
            ViewUtils.hide(errorView);
        }
    }

    /**
     * Stored for an inner fragment created later, and passed on at once to one that already
     * exists.
     */
    @Override
    public void setLoading(IPluginViewState viewState) {
        this.viewState = viewState;
        if (innerFragment != null) {
            innerFragment.setLoading(viewState);
        }
    }

    /**
     * Static entry used by the retry button's listener to rerun the private loadConfig.
     */
    public static void retry(SceneXiaomanFragment fragment) {
        fragment.loadConfig();
    }

    @Override
    public void onDestroy() {
        // destroy nulls innerFragment, so a later destroy call from the host activity does
        // nothing.
        destroy();
        super.onDestroy();
    }

    @Override
    public boolean backPressed() {
        // Without an inner fragment, the back press is not consumed and the host handles it.
        return innerFragment != null && innerFragment.backPressed();
    }

    @Override
    public Fragment getNativeFragment() {
        // This fragment is itself the native fragment the host places in its container.
        return this;
    }

    @Override
    public void setExtraFunction(XiaomanExtra extraFunction) {
        // Kept for fragments loaded later and forwarded at once to an existing inner fragment, as
        // setLoading does.
        this.extraFunction = extraFunction;
        if (innerFragment != null) {
            innerFragment.setExtraFunction(extraFunction);
        }
    }

    @Override
    public void destroy() {
        if (innerFragment != null) {
            innerFragment.destroy();
            innerFragment = null;
        }
    }

    @Override
    public void onFinishActivity() {
        // Finish and title callbacks from the inner content are passed up to the host, and they
        // are dropped if no extra function was registered.
        if (extraFunction != null) {
            extraFunction.onFinishActivity();
        }
    }

    @Override
    public void onReceivedTitle(String title) {
        if (extraFunction != null) {
            extraFunction.onReceivedTitle(title);
        }
    }
}
