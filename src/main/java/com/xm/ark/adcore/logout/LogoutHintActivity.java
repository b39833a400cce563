/*
 * Full-screen notice for an account deactivation that is either still pending or already finished.
 * startLogoutHint marks the logout as started, runs a configured pre-logout hook and then launches
 * this activity. onCreate reads a stored flag and timestamp from shared preferences to choose
 * which panel to show and what text to put in it. From the pending panel the user can exit the app
 * or, after a confirmation panel, send a request through AdRequestController that resets login and
 * activation state on success. Leaving the screen goes only through its buttons, because the back
 * key is ignored.
 */
package com.xm.ark.adcore.logout;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.controller.AdRequestController;
import com.xm.ark.adcore.core.AppContextHolder;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.logout.LogoutUiStyle;
import com.xm.ark.base.utils.TextViewUtils;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.deviceActivate.ActivateConfig;
import com.xm.ark.deviceActivate.operation.ActivateOperation;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

import com.blankj.utilcode.util.TimeUtils;

/**
 * All three panels live in one layout. initView makes either the pending or the finished panel
 * visible, and the confirmation panel only appears by swapping visibility with the pending one.
 */
public class LogoutHintActivity extends BaseActivity {
    /**
     * 注销中界面
     */
    private View logoutingView;
    /**
     * 注销已完成界面
     */
    private View logoutedView;
    /**
     * 放弃注销（取消）提示界面
     */
    private View cancelConfirmView;

    /**
     * 注销中界面的退出按钮，退出应用
     */
    @SensorsDataInstrumented
    private void onLogoutingExitClick(View view) {
        exitApp();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 取消注销，显示确认界面
     */
    @SensorsDataInstrumented
    private void onLogoutingCancelClick(View view) {
        // INVISIBLE keeps the pending panel's space in the layout, so the two panels can swap back
        // and forth without the layout being remeasured.
        logoutingView.setVisibility(View.INVISIBLE);
        cancelConfirmView.setVisibility(View.VISIBLE);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 放弃取消，返回注销中界面
     */
    @SensorsDataInstrumented
    private void onCancelCancelClick(View view) {
        logoutingView.setVisibility(View.VISIBLE);
        cancelConfirmView.setVisibility(View.INVISIBLE);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 确认取消，发起请求
     */
    @SensorsDataInstrumented
    private void onCancelOkClick(View view) {
        // The confirmation panel stays on screen until the request answers. Success finishes this
        // activity, while failure only shows a toast, so the user can press the button again.
        requestLogout();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 退出应用（注销已完成，退出应用）
     */
    @SensorsDataInstrumented
    private void onLogoutedExitClick(View view) {
        exitApp();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Must run after setContentView, because every findViewById here looks up views in that
     * layout.
     */
    private void initView() {
        logoutingView = findViewById(R.id.view_logouting);
        logoutedView = findViewById(R.id.view_logouted);
        cancelConfirmView = findViewById(R.id.view_cancel_confirm);

        TextView logoutingTitle = findViewById(R.id.tv_logouting_title);
        TextView logoutedTitle = findViewById(R.id.tv_logouted_title);

        // The InfoClear style replaces the two titles, the cancel description and, further down,
        // the cancel button label with its own strings. Other styles keep the text set in the
        // layout.
        if (AppContextHolder.getLogoutUiStyle() == LogoutUiStyle.InfoClear) {
            logoutingTitle.setText(StringDecoder.decode(""));
            logoutedTitle.setText(StringDecoder.decode(""));
            TextView cancelDescTv = findViewById(R.id.tv_cancel_desc);
            cancelDescTv.setText(StringDecoder.decode(""));
            TextViewUtils.setTextMedium(cancelDescTv);
        }

        TextViewUtils.setTextMedium(logoutingTitle);
        TextViewUtils.setTextMedium(logoutedTitle);
        TextViewUtils.setTextMedium((TextView) findViewById(R.id.tv_cancel_confirm_title));


        findViewById(R.id.btn_logouting_exit).setOnClickListener(v -> onLogoutingExitClick(v));

        TextView lougoutingCancel = findViewById(R.id.btn_logouting_cancel);
        if (AppContextHolder.getLogoutUiStyle() == LogoutUiStyle.InfoClear) {
            lougoutingCancel.setText(StringDecoder.decode(""));
        }
        lougoutingCancel.setOnClickListener(v -> onLogoutingCancelClick(v));

        findViewById(R.id.btn_cancel_cancel).setOnClickListener(v -> onCancelCancelClick(v));

        findViewById(R.id.btn_cancel_ok).setOnClickListener(v -> onCancelOkClick(v));

        findViewById(R.id.btn_logouted_exit).setOnClickListener(v -> onLogoutedExitClick(v));


        // The preference file name and keys come from StringDecoder.decode. A missing flag reads
        // as false, so the finished panel is shown when no state has been stored. The timestamp is
        // read for both panels and formatted by TimeUtils.millis2String.
        SharePrefenceUtils spu = new SharePrefenceUtils(AppContextHolder.getContext(), StringDecoder.decode(""));
        boolean isLogouting = spu.getBoolean(StringDecoder.decode(""), false);
        long logoutTime = spu.getLong(StringDecoder.decode(""));
        if (isLogouting) {
            logoutingView.setVisibility(View.VISIBLE);
            // The text is built as a prefix, the formatted time, then a tail that depends on the
            // style and is split over two lines by the newline.
            StringBuffer buffer = new StringBuffer();
            buffer.append(StringDecoder.decode(""));
            buffer.append(TimeUtils.millis2String(logoutTime, StringDecoder.decode("")));
            if (AppContextHolder.getLogoutUiStyle() == LogoutUiStyle.InfoClear) {
                buffer.append(StringDecoder.decode(""));
                buffer.append("\n");
                buffer.append(StringDecoder.decode(""));
            } else {
                buffer.append(StringDecoder.decode(""));
                buffer.append("\n");
                buffer.append(StringDecoder.decode(""));
            }

            TextView loggingDesc = findViewById(R.id.tv_logouting_desc);
            loggingDesc.setText(buffer);
        } else {
            // The finished panel gets the same prefix-and-time text, followed by a one-line suffix
            // that depends on the style.
            logoutedView.setVisibility(View.VISIBLE);
            StringBuffer buffer = new StringBuffer();
            buffer.append(StringDecoder.decode(""));
            buffer.append(TimeUtils.millis2String(logoutTime, StringDecoder.decode("")));
            if (AppContextHolder.getLogoutUiStyle() == LogoutUiStyle.InfoClear) {
                buffer.append(StringDecoder.decode(""));
            } else {
                buffer.append(StringDecoder.decode(""));
            }
            TextView loggedDesc = findViewById(R.id.tv_logouted_desc);
            loggedDesc.setText(buffer);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView has to come before initView, which looks up this layout's views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logout_hint_sceneadsdk);
        initView();
    }

    @Override
    public void onBackPressed() {
        //禁止返回键
    }

    /**
     * 标记开始注销
     */
    public static void markLogoutStarted(Context context) {
        // Records the started state in AppContextHolder, where other code can read it.
        AppContextHolder.setLogoutStarted(true);
    }

    private void requestLogout() {
        // Login state is cleared locally before the network call, and nothing on the failure path
        // restores it.
        ActivateConfig.getInstance().updateLoginState(false, false);
        AdRequestController.getInstance(this).load(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // On success the activation state is reset with a zero time and the activity is
                // finished. The activation flag is then turned off and the logout flag turned on.
                ActivateOperation.getInstance().updateState(false, false, 0L);
                LogoutHintActivity.this.finish();
                ActivateOperation.getInstance().setActivateFlag(false);
                ActivateOperation.getInstance().setLogoutFlag(true);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(LogoutHintActivity.this, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
            }
        });
    }



    /**
     * 启动注销提示页面
     */
    public static void startLogoutHint(Context context) {
        // Posting to the UI thread lets callers use this from any thread. Marking the start,
        // running the hook and launching the activity happen there, in that order.
        ThreadUtils.runInUIThread(() -> {
            markLogoutStarted(context);
            //执行注销前需要执行的任务
            try {
                // The hook class comes from the SDK config and is created by reflection through
                // newInstance. Any exception, such as a null class, a failed construction or a
                // wrong type, is only logged, and the activity is still launched.
                IBeforeLogoutHint beforeLogoutHint = (IBeforeLogoutHint) AppContextHolder.getConfig().getBeforeLogoutHint().newInstance();
                beforeLogoutHint.run();
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.logw(null, e.getMessage());
            }
            Intent intent = new Intent(context, LogoutHintActivity.class);
            // NEW_TASK lets the launch work from a context that is not an activity, such as the
            // application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        });
    }

    private void exitApp() {
        // Unlike the success path, this clears both the activation and the logout flags before
        // closing every activity.
        ActivateOperation.getInstance().setActivateFlag(false);
        ActivateOperation.getInstance().setLogoutFlag(false);
        //关闭所有Activity
        ActivityUtils.finishAllActivities();
    }
}
