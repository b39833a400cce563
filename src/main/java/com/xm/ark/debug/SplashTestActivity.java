/*
 * Test screen that loads one ad for a scene position and shows the ad worker's debug log beneath
 * it. launch stores the position under a decoded extra key, and onCreate reads it back with the
 * same key. The position labels the screen and builds the ad request. The listener shows the ad
 * once it loads, shows the log on failure, and closes the screen when the ad is closed. onDestroy
 * releases the worker.
 */
package com.xm.ark.debug;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.xm.ark.R;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.obraren.step_obraren.StringDecoder;

public class SplashTestActivity extends AppCompatActivity {

  private AdWorker adWorker;

  private TextView debugMessageView;

  public static void launch(Context context, String scenePosition) {
    Intent intent = new Intent(context, SplashTestActivity.class);
    intent.putExtra(StringDecoder.decode(""), scenePosition);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.scenead_activity_splash_test);

    debugMessageView = findViewById(R.id.debug_message);
    TextView adNumView = findViewById(R.id.test_ad_num);
    String scenePosition = getIntent().getStringExtra(StringDecoder.decode(""));
    adNumView.setText(StringDecoder.decode("") + scenePosition);

    FrameLayout container = findViewById(R.id.fl_ad_container);
    AdWorkerParams adWorkerParams = new AdWorkerParams();
    adWorkerParams.setBannerContainer(container);
    SceneAdRequest scenead = new SceneAdRequest(scenePosition);

    // The listener checks adWorker against null because onDestroy sets it to null. Any callback
    // that arrives after teardown then skips the worker.
    adWorker = new AdWorker(this, scenead, adWorkerParams,
        new AdEventListener() {
          @Override
          public void onAdClosed() {
            super.onAdClosed();
            // Closing the ad ends this screen, returning the user to the caller.
            finish();
          }

          @Override
          public void onAdFailed(String s) {
            super.onAdFailed(s);
            if (adWorker != null) {
              debugMessageView.setText(adWorker.getDebugLog());
            }
          }

          @Override
          public void onAdLoaded() {
            if (adWorker != null) {
              adWorker.showDefault(SplashTestActivity.this);
              debugMessageView.setText(adWorker.getDebugLog());
            }
          }
        });

    adWorker.loadAd();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (adWorker != null) {
      // The worker is released first and the field is cleared after, so any late listener callback
      // finds null and does nothing.
      adWorker.destroyOnUiThread();
      adWorker = null;
    }
  }
}
