/*
 * Hosts the sign-in welfare page. onCreate sets the status bar colours and layout, resolves an ad
 * path from the intent, and then builds the action bar and adds SceneSdkSignFragment to a
 * container. initAdPath must run before initView, because the fragment is handed the adPath
 * reference at creation time. The back button simply finishes the activity.
 */
package com.xm.ark.support.functions.sign_fuli;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.sign_fuli.fragment.SceneSdkSignFragment;
import com.xm.ark.utils.StatusBarUtil;
import com.xm.ark.widget.CommonActionBar;
import com.obraren.step_obraren.StringDecoder;

public class SceneSdkSignFuliActivity extends BaseActivity {

    private static final String TITLE = StringDecoder.decode("");

    /**
     * Never null once initAdPath has run.
     */
    private SceneAdPath adPath;

    private void initView() {
        //设置沉浸式
        StatusBarUtil.setFadeStatusBarHeight(getApplicationContext(), findViewById(R.id.sign_fuli_fade_status));
        //设置标题与back监听
        CommonActionBar commonActionBar = findViewById(R.id.sign_fuli_actionbar);
        commonActionBar.setTitle(TITLE);
        commonActionBar.setBackButtonOnClickListener(this::onBackClick);

        //添加fragment
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        SceneSdkSignFragment fragment = SceneSdkSignFragment.newInstance();
        fragment.setIsHideStatusBar(false);
        //填充values
        fragment.setStartFrom(getIntent() != null ? getIntent().getStringExtra(StringDecoder.decode("")) : "");
        fragment.setAdPath(adPath);
        transaction.add(R.id.sign_fuli_container, fragment);
        // Allowing state loss keeps the commit from throwing if state was already saved, at the
        // cost of possibly losing the transaction.
        transaction.commitAllowingStateLoss();
    }

    private void initAdPath() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            Parcelable path = extras.getParcelable(StringDecoder.decode(""));
            // The instanceof check rejects both a missing value and a Parcelable of some other
            // type.
            if (path instanceof SceneAdPath) {
                adPath = (SceneAdPath) path;
            }
        }

        if (adPath == null) {
            // Falls back to a fresh path so that the fragment and web view always receive a
            // non-null path.
            adPath = new SceneAdPath();
        }

        // Overwrites the activity source on whichever path was chosen, including one passed in by
        // the caller.
        adPath.setActivitySource(StringDecoder.decode(""));
    }

    @SensorsDataInstrumented
    private void onBackClick(View v) {
        finish();
        // Reports the click to the analytics helper after the finish request.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBar(this, true, Color.WHITE, Color.parseColor(StringDecoder.decode("")));
        setContentView(R.layout.activity_scene_sdk_sign_fuli);
        initAdPath();
        initView();
    }

}
