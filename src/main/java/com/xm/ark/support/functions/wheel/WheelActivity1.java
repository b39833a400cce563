/*
 * Activity that hosts WheelFragment and hands it the SceneAdPath taken from the launching intent.
 */
package com.xm.ark.support.functions.wheel;

import android.os.Bundle;

import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.support.R;
import com.obraren.step_obraren.StringDecoder;

/**
 * 转盘页
 */
public class WheelActivity1 extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scenesdk_wheel_activity);
        // Adds the fragment only on a fresh start; after recreation the fragment manager restores
        // the existing one, and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            WheelFragment fragment = new WheelFragment();
            // 打开转盘时放入的路径
            fragment.setAdPath((SceneAdPath) getIntent().getParcelableExtra(StringDecoder.decode("")));
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.wheel_fragment_container, fragment)
                    .commitAllowingStateLoss();
        }
    }
}
