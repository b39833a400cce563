/*
 * Hosts a content screen: it reads a title, content id and session id from the launching intent,
 * fetches a content configuration over the network, and swaps in a fragment chosen by the
 * configuration's type and platform. The action bar, a loading view and an error view share the
 * screen. The activity implements IPluginViewState, so a loaded fragment can toggle those two
 * views through changeLoading and changeError. Extras are read before setContentView, views are
 * looked up after it, and only then does loading start, because loadContent and its callbacks
 * touch those views. On finish it can bring another task of the same app forward, or relaunch the
 * app.
 */
package com.xm.ark.content;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.xm.ark.adcore.ad.view.CommonErrorView;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.content.baidu.BaiduInfoFragment;
import com.xm.ark.content.base.ContentLog;
import com.xm.ark.content.base.IPluginViewState;
import com.xm.ark.content.base.IPluginWithViewState;
import com.xm.ark.content.base.info.InfoParams;
import com.xm.ark.content.base.model.ContentConfig;
import com.xm.ark.content.base.model.ContentConfigPlatform;
import com.xm.ark.content.base.model.ContentConfigType;
import com.xm.ark.content.base.module.IBaiduModule;
import com.xm.ark.content.base.module.Module;
import com.xm.ark.content.base.network.ContentNetworkController;
import com.xm.ark.widget.CommonActionBar;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

public class ContentActivity extends BaseActivity implements IPluginViewState {

    private String title;
    /**
     * When contentId is empty or missing, no request is made and the screen keeps whatever the
     * layout shows at first.
     */
    private String contentId;
    private String sessionId;
    /**
     * Read only in parseIntent, not on a new intent, and cleared in finish, so the relaunch runs
     * at most once.
     */
    private boolean launchAppOnFinish = false;

    private CommonActionBar actionBar;
    private View loadingView;
    private CommonErrorView errorView;

    /**
     * Must run after setContentView; before it these lookups find no views.
     */
    private void findViews() {
        actionBar = findViewById(R.id.content_sdk_content_layout_actionbar);
        loadingView = findViewById(R.id.content_sdk_content_layout_loading);
        errorView = findViewById(R.id.content_sdk_content_layout_error);
    }

    /**
     * The retry button re-runs loadContent with the current contentId and sessionId; the first
     * load is started here through refreshFromIntent.
     */
    private void bindListeners() {
        actionBar.setBackButtonOnClickListener((v) -> finish());
        errorView.setRefrshBtClickListner((v) -> loadContent());
        refreshFromIntent();
    }

    /**
     * Shared by onCreate and onNewIntent. The title is applied only when non-empty, so a new
     * intent without a title leaves the previous title on the bar even though the field is now
     * null.
     */
    private void refreshFromIntent() {
        if (!TextUtils.isEmpty(title)) {
            actionBar.setTitle(title);
        }
        if (!TextUtils.isEmpty(contentId)) {
            loadContent();
        }
    }

    /**
     * Shows loading before the request; each outcome either hands the config to applyConfig or
     * swaps loading for error. A new controller carrying the session id is made on every call.
     */
    private void loadContent() {
        ViewUtils.hide(errorView);
        ViewUtils.show(loadingView);
        ContentNetworkController controller = new ContentNetworkController(this);
        controller.setSessionId(sessionId);
        controller
                .getContentConfig(contentId)
                .success(response -> {
                    // A successful call with no body is handled like a failure.
                    if (response == null) {
                        ViewUtils.hide(loadingView);
                        ViewUtils.show(errorView);
                    } else {
                        // Copies the activity's session id onto the config, so the fragment built
                        // from it carries the same session.
                        response.setSessionId(sessionId);
                        applyConfig(response);
                    }
                })
                .fail(e -> {
                    ViewUtils.hide(loadingView);
                    ViewUtils.show(errorView);
                    ContentLog.e(e);
                })
                .requestAfterLogin();
    }

    /**
     * Dispatches on type, then platform. INFO on BAIDU builds BaiduInfoFragment directly;
     * HOT_SEARCH on BAIDU asks the IBaiduModule loader for a fragment; any other combination is
     * only logged.
     */
    private void applyConfig(ContentConfig config) {
        if (config == null) {
            // 兜底处理
            ViewUtils.hide(loadingView);
            ViewUtils.show(errorView);
            return;
        }

        String type = config.type;
        String platform = config.platform;
        String contentPosId = config.contentPosId;
        // The constant is the receiver of equals, so a null type or platform falls through to the
        // log branches instead of throwing.
        if (ContentConfigType.INFO.getType().equals(type)) {
            if (ContentConfigPlatform.BAIDU.getPlatform().equals(platform)) {
                BaiduInfoFragment fragment = new BaiduInfoFragment();
                Bundle bundle = new Bundle();
                // Passes the whole config to the fragment as a Serializable argument.
                bundle.putSerializable(StringDecoder.decode(""), config);
                fragment.setArguments(bundle);
                // Hands the fragment this activity, which implements IPluginViewState, so the
                // fragment can switch the loading and error views.
                fragment.setLoading(ContentActivity.this);
                fragment.setParams(InfoParams.newBuilder(contentPosId).build());
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.content_sdk_content_layout_content, fragment);
                // commitAllowingStateLoss lets the swap go through even when the response arrives
                // after the activity's state was saved, where commit would throw
                // IllegalStateException.
                ft.commitAllowingStateLoss();
            } else {
                ContentLog.e(StringDecoder.decode("") + type);
            }
        } else if (ContentConfigType.HOT_SEARCH.getType().equals(type)) {
            if (ContentConfigPlatform.BAIDU.getPlatform().equals(platform)) {
                InfoParams params = InfoParams.newBuilder(contentPosId).build();
                IBaiduModule baiduModule = Module.get(IBaiduModule.class);
                Fragment fragment = baiduModule.createLoader(this, params, config).loadFragment(String.valueOf(1090));
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.content_sdk_content_layout_content, fragment);
                ft.commitAllowingStateLoss();
                // 使用加载的插件的视图的状态
                if (fragment instanceof IPluginWithViewState) {
                    ((IPluginWithViewState) fragment).setLoading(this);
                } else {
                    // A fragment that does not implement IPluginWithViewState cannot report
                    // progress, so loading is hidden as soon as the fragment is placed.
                    ViewUtils.hide(loadingView);
                }
            } else {
                ContentLog.e(StringDecoder.decode("") + type);
            }
        } else {
            ContentLog.e(StringDecoder.decode("") + type);
        }
    }

    /**
     * Runs only from onCreate, so the finish flag comes from the first intent alone, while
     * readExtras is reused for later intents.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        readExtras(intent);
        if (intent != null) {
            launchAppOnFinish = intent.getBooleanExtra(StringDecoder.decode(""), false);
        }
    }

    /**
     * A null intent leaves all three fields untouched. Otherwise each field is overwritten and
     * becomes null when its extra is absent.
     */
    private void readExtras(Intent intent) {
        if (intent == null) {
            return;
        }
        title = intent.getStringExtra(StringDecoder.decode(""));
        contentId = intent.getStringExtra(StringDecoder.decode(""));
        sessionId = intent.getStringExtra(StringDecoder.decode(""));
    }

    /**
     * Order matters: extras, then layout, then views, then listeners, because bindListeners starts
     * a load that needs both the extras and the views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseIntent();

        setContentView(R.layout.content_sdk_activity_content);

        findViews();
        bindListeners();
    }

    /**
     * Called when the platform delivers a new intent to this existing instance; the new extras
     * replace the old ones, and a new load starts if a content id is present.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        readExtras(intent);
        refreshFromIntent();
    }

    /**
     * Either state change here first clears the error view; changeError likewise clears loading,
     * so these callbacks never leave both shown.
     */
    @Override
    public void changeLoading(int visibility) {
        ViewUtils.hide(errorView);
        if (visibility == View.VISIBLE) {
            ViewUtils.show(loadingView);
        } else {
            ViewUtils.hide(loadingView);
        }
    }

    @Override
    public void changeError(int visibility) {
        ViewUtils.hide(loadingView);
        if (visibility == View.VISIBLE) {
            ViewUtils.show(errorView);
        } else {
            ViewUtils.hide(errorView);
        }
    }

    /**
     * super.finish runs first. The flag is cleared before the lookup, so repeated finish calls
     * make at most one relaunch attempt.
     */
    @Override
    public void finish() {
        super.finish();
        if (launchAppOnFinish) {
            launchAppOnFinish = false;
            ContentLog.developD(StringDecoder.decode(""));
            // A null result means no other task of this app matched or the move was refused; in
            // that case the app is started through AppUtils.launchApp with this package name.
            ComponentName top = moveTaskToFront(this, ContentActivity.class.getName());
            if (top == null) {
                AppUtils.launchApp(this, getPackageName());
            }
        }
    }

    /**
     * Scans up to 200 running tasks for one whose base activity is in this package but is not the
     * given class, and moves the first match to the front. Returns that task's base component, or
     * null when nothing matches or a SecurityException is thrown.
     */
    public static ComponentName moveTaskToFront(Context context, String currentActivityClassName) {
        ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder.decode(""));
        List<ActivityManager.RunningTaskInfo> rti = am.getRunningTasks(200);
        for (ActivityManager.RunningTaskInfo taskInfo : rti) {
            ComponentName top = taskInfo.baseActivity;
            if (top.getPackageName().equals(context.getPackageName())) {
                if (!top.getClassName().equals(currentActivityClassName)) {
                    try {
                        am.moveTaskToFront(taskInfo.id, 0);
                        am.moveTaskToFront(taskInfo.id, 0);
                        am.moveTaskToFront(taskInfo.id, 0);
                        am.moveTaskToFront(taskInfo.id, 0);
                        return top;
                    } catch (SecurityException e) {
                        return null;
                    }

                }
            }
        }
        return null;
    }
}
