/*
 * Shows a blocking notice screen whose title and HTML body are read from shared preferences, with
 * one button that finishes every activity of the app and a back key that does nothing. launch
 * posts the start onto the UI thread and adds FLAG_ACTIVITY_NEW_TASK so that a non-activity
 * context can start it. onDestroy clears the showing flag on the ActivateOperation singleton,
 * which lets the notice be shown again later.
 */
package com.xm.ark.deviceActivate.operation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.blankj.utilcode.util.ActivityUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xm.ark.R;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.adcore.core.AppContextHolder;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.view.FakeBoldTextView;
import com.obraren.step_obraren.StringDecoder;

public class AppStopOperationActivity extends BaseActivity {
    private String detailHtml;
    private String title;

    public static void launch(Context context) {
        ThreadUtils.runInUIThread(()->{
            Intent intent = new Intent(context, AppStopOperationActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scenead_app_stop_operation_layout);

        findViewById(R.id.operation_exit_app).setOnClickListener((v) -> {
            // Every open activity is finished first, and only then is the click reported to the
            // Sensors Data tracker.
            ActivityUtils.finishAllActivities();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // The preference file name and both keys are decoded constants, so the text shown is
        // whatever was stored under those keys beforehand.
        SharePrefenceUtils mSpUtils = new SharePrefenceUtils(AppContextHolder.getContext(), StringDecoder.decode(""));
        title = mSpUtils.getString(StringDecoder.decode(""));
        detailHtml = mSpUtils.getString(StringDecoder.decode(""));

        ((FakeBoldTextView)findViewById(R.id.operation_title)).setText(title);
        WebView wevView = findViewById(R.id.operation_detail);
        String html = detailHtml;
        String mimeType = StringDecoder.decode("");
        String encoding = StringDecoder.decode("");
        // Base URL and history URL are both null, so the HTML is loaded as inline data with no
        // page origin of its own.
        wevView.loadDataWithBaseURL(null, html, mimeType, encoding, null);
        // Reports the same load, with identical arguments, to the Sensors Data helper; the page
        // itself was already loaded by the line above.
        SensorsDataAutoTrackHelper.loadDataWithBaseURL2(wevView, null, html, mimeType, encoding, null);
    }

    @Override
    protected void onDestroy() {
        // Cleared before the base class tears down, so the singleton stops treating the notice as
        // visible once this screen is gone.
        ActivateOperation.getInstance().setShowing(false);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen.
    }
}
