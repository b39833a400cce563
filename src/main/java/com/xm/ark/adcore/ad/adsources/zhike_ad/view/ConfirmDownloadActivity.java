/*
 * Shows a confirmation screen before an ad-driven app download. It reads a serialized download
 * description from the launching intent and puts the app name into the tip text. Confirming hands
 * the URL, name, package and notify flag to the download manager and then closes the screen, while
 * cancelling only closes it. Every exit goes through finish, which turns off the closing
 * animation.
 */
package com.xm.ark.adcore.ad.adsources.zhike_ad.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.adcore.core.launch.strategy.data.CommonAdDownloadInfo;
import com.xm.ark.base.BaseActivity;
import com.obraren.step_obraren.StringDecoder;

import unnamed.ZhikeDownloadManager;

public class ConfirmDownloadActivity extends BaseActivity implements View.OnClickListener {

    public static final String EXTRA_DOWNLOAD_INFO = StringDecoder.decode("");
    private CommonAdDownloadInfo downloadInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scenesdk_activity_confirm_download);
        Intent intent = getIntent();
        // Without download info there is nothing to confirm, so the screen closes at once. The
        // return means no click listeners are attached, so onClick never runs with a null
        // downloadInfo.
        if (intent == null || intent.getSerializableExtra(EXTRA_DOWNLOAD_INFO) == null) {
            finish();
            return;
        }

        downloadInfo = (CommonAdDownloadInfo) intent.getSerializableExtra(EXTRA_DOWNLOAD_INFO);
        ((TextView) findViewById(R.id.download_tip)).setText(String.format(StringDecoder.decode(""), downloadInfo.getAppName()));
        findViewById(R.id.cancel_btn).setOnClickListener(this);
        findViewById(R.id.ok_btn).setOnClickListener(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations removes the window transition, so the screen disappears
        // without animating.
        overridePendingTransition(0, 0);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (view.getId() == R.id.cancel_btn) {
            finish();
        } else if (view.getId() == R.id.ok_btn) {
            ZhikeDownloadManager.getInstance(this).startDownloadOrInstall(downloadInfo.getDownloadUrl(), downloadInfo.getAppName(), downloadInfo.getPackageName(), downloadInfo.isNeedNotify());
            finish();
        }
        // Click tracking runs after either branch, so both buttons are reported.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
