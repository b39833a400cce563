/*
 * Hosts one Xiaoman scene screen. It picks a fragment from the launch intent, places it in the
 * content container and relays back presses, finish requests and titles between that fragment and
 * the action bar. If the first extra is present, SceneFragmentFactory builds the fragment from its
 * string value. Otherwise a serializable extra becomes the arguments of a new
 * SceneXiaomanFragment. With neither extra, no fragment is added and the container stays empty.
 */
package com.xm.ark.content.base.scene.xiaoman;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.content.SceneFragmentFactory;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.content.R;
import com.xm.ark.widget.CommonActionBar;
import com.obraren.step_obraren.StringDecoder;

import java.io.Serializable;

public final class SceneXiaomanActivity extends BaseActivity implements XiaomanExtra {

    private CommonActionBar actionBar;
    private XiaomanFragment xiaomanFragment;

    @Override
    public void onBackPressed() {
        // The fragment gets the back press first, and the activity only closes when the fragment
        // returns false.
        if (xiaomanFragment != null && xiaomanFragment.backPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_sdk_activity_xiaoman);
        actionBar = findViewById(R.id.content_sdk_xiaoman_layout_actionbar);
        actionBar.setBackButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes through onBackPressed so the toolbar button gets the same fragment-first
                // handling as the system back key.
                onBackPressed();
            }
        });
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra(StringDecoder.decode(""))) {
            String value = intent.getStringExtra(StringDecoder.decode(""));
            xiaomanFragment = new SceneFragmentFactory(value).getFragment();
        } else if (intent != null && intent.hasExtra(StringDecoder.decode(""))) {
            Serializable serializable = intent.getSerializableExtra(StringDecoder.decode(""));
            SceneXiaomanFragment sceneXiaomanFragment = new SceneXiaomanFragment();
            Bundle bundle = new Bundle();
            // Passed as fragment arguments, so SceneXiaomanFragment.initData receives it once the
            // fragment is set up.
            bundle.putSerializable(StringDecoder.decode(""), serializable);
            sceneXiaomanFragment.setArguments(bundle);
            xiaomanFragment = sceneXiaomanFragment;
        }
        if (xiaomanFragment != null) {
            // Registering this activity lets the fragment call onFinishActivity and
            // onReceivedTitle here.
            xiaomanFragment.setExtraFunction(this);
            // commitAllowingStateLoss avoids an exception if the activity state was already saved,
            // at the cost of the change possibly being lost on restore.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_sdk_scene_xiaoman_layout_content, xiaomanFragment.getNativeFragment())
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onDestroy() {
        if (xiaomanFragment != null) {
            // Releases the inner content before the activity itself is torn down.
            xiaomanFragment.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onFinishActivity() {
        finish();
    }

    @Override
    public void onReceivedTitle(String title) {
        // Empty titles are ignored so the action bar keeps its current title.
        if (actionBar != null && !TextUtils.isEmpty(title)) {
            actionBar.setTitle(title);
        }
    }
}
