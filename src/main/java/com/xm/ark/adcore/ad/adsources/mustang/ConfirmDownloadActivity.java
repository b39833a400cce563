/*
 * Shows a confirmation screen for downloading the app of an AdPlanDto passed in as a serializable
 * extra. onCreate closes at once when the extra is missing; otherwise it fills a tip with the app
 * name and binds both buttons to onClick. The OK button starts the download through
 * AdDownloadManager and then closes, while cancel only closes.
 */
package com.xm.ark.adcore.ad.adsources.mustang;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.xm.ark.adcore.core.launch.strategy.data.CommonAdDownloadInfo;
import com.xm.ark.base.BaseActivity;
import com.obraren.step_obraren.StringDecoder;

public class ConfirmDownloadActivity extends BaseActivity implements View.OnClickListener {

    public static final String EXTRA_AD_PLAN = StringDecoder.decode("");

    private AdPlanDto adPlan;

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations closes the screen with no transition.
        overridePendingTransition(0, 0);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.cancel_btn) {
            finish();
        } else if (id == R.id.ok_btn) {
            AdDownloadManager.with(this).download(adPlan);
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scenesdk_activity_mustang_confirm_download);
        Intent intent = getIntent();
        // Without a plan there is nothing to show or download, so the screen ends before any view
        // is bound and adPlan stays null.
        if (intent == null || intent.getSerializableExtra(EXTRA_AD_PLAN) == null) {
            finish();
            return;
        }
        adPlan = (AdPlanDto) intent.getSerializableExtra(EXTRA_AD_PLAN);
        TextView tip = (TextView) findViewById(R.id.download_tip);
        // The app name shown comes from the plan's CommonAdDownloadInfo, not from its own appName
        // field; AdPlanDto.makeDownLoadLaunch is what fills that info when it is absent.
        CommonAdDownloadInfo downloadInfo = adPlan.getCommonAdDownloadInfo();
        tip.setText(String.format(StringDecoder.decode(""), downloadInfo.getAppName()));


        findViewById(R.id.cancel_btn).setOnClickListener(this);
        findViewById(R.id.ok_btn).setOnClickListener(this);
    }
}
