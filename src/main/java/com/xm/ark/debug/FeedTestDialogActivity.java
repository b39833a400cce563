/*
 * An activity that loads one ad for a position id passed in its start intent, renders it into a
 * FrameLayout container and shows the AdWorker debug log in a text view. onCreate reads the id,
 * builds the worker with that container, and calls trackMPrepare, loadAd and trackMGet in that
 * order. The load callbacks show the ad and update the log. onDestroy destroys the worker and
 * clears the field, which the callbacks check, so a callback arriving later does nothing.
 */
package com.xm.ark.debug;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.obraren.step_obraren.StringDecoder;

public class FeedTestDialogActivity extends AppCompatActivity {
    /**
     * Filled with the worker's debug log after a load or a failure.
     */
    private TextView debugMessageView;
    private AdWorker adWorker;

    @SensorsDataInstrumented
    private void onCloseClicked(View v) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The id travels as a string extra that onCreate reads back; context.startActivity launches
     * the activity with that intent.
     */
    public static void start(Context context, String adPosId) {
        Intent intent = new Intent(context, FeedTestDialogActivity.class);
        intent.putExtra(StringDecoder.decode(""), adPosId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scenead_activity_feed_test_dialog);
        debugMessageView = findViewById(R.id.debug_message);
        findViewById(R.id.iv_close).setOnClickListener(v -> onCloseClicked(v));
        TextView testAdNum = findViewById(R.id.test_ad_num);
        String adPosId = getIntent().getStringExtra(StringDecoder.decode(""));
        // A missing extra gives a null id, which string concatenation renders as "null" in the
        // label.
        testAdNum.setText(StringDecoder.decode("") + adPosId);
        FrameLayout fl_ad_container = findViewById(R.id.fl_ad_container);
        AdWorkerParams adWorkerParams = new AdWorkerParams();
        // The ad is rendered into this container through AdWorkerParams.
        adWorkerParams.setBannerContainer(fl_ad_container);
        adWorker = new AdWorker(this,
                new SceneAdRequest(adPosId),
                adWorkerParams,
                new AdEventListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                    }

                    @Override
                    public void onAdFailed(String errMsg) {
                        super.onAdFailed(errMsg);
                        // The null check skips the log update once onDestroy has cleared the
                        // worker.
                        if (adWorker != null) {
                            debugMessageView.setText(adWorker.getDebugLog());
                        }
                    }

                    @Override
                    public void onAdLoaded() {
                        if (adWorker != null) {
                            // The ad is shown into this activity first, and then the log is
                            // displayed, so the text includes the show step.
                            adWorker.showDefault(FeedTestDialogActivity.this);
                            debugMessageView.setText(adWorker.getDebugLog());
                        }
                    }

                    @Override
                    public void onAdShowed() {
                        super.onAdShowed();
                    }
                });
        // The prepare and get tracking calls surround loadAd in this fixed order.
        adWorker.trackMPrepare();
        adWorker.loadAd();
        adWorker.trackMGet();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adWorker != null) {
            // Destroys the worker on the UI thread, then nulls the field so any later callbacks
            // skip their work.
            adWorker.destroyOnUiThread();
            adWorker = null;
        }
    }
}
