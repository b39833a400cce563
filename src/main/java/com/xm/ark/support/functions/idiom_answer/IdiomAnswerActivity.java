/*
 * Hosts IdiomAnswerFragment full screen with a transparent window, passing it the ad path from the
 * launching intent and forwarding back presses to it first.
 */
package com.xm.ark.support.functions.idiom_answer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.support.R;
import com.xm.ark.utils.StatusBarUtil;
import com.obraren.step_obraren.StringDecoder;

public class IdiomAnswerActivity extends BaseActivity {
    private IdiomAnswerFragment fragment;
    private SceneAdPath adPath;

    @Override
    public void onBackPressed() {
        if (fragment != null) {
            //拦截了就不掉父类的方法
            if (fragment.onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setBackgroundDrawable(null);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // Any extra that is missing or not a SceneAdPath leaves adPath null, and a fresh
            // SceneAdPath is made below so the fragment always gets one.
            Parcelable data = bundle.getParcelable(StringDecoder.decode(""));
            if (data instanceof SceneAdPath) {
                adPath = (SceneAdPath) data;
            }
        }

        if (adPath == null) {
            adPath = new SceneAdPath();
        }
        //广告请求来源
        adPath.setActivitySource(StringDecoder.decode(""));

        StatusBarUtil.setTranslate(this);
        setContentView(R.layout.activity_scenesdk_idiom_answer);
        FragmentManager fragmentManager = getSupportFragmentManager();
        String tag = IdiomAnswerFragment.class.getSimpleName();
        // After recreation the FragmentManager has already restored the fragment under this tag,
        // so it is reused instead of adding a second copy; the ad path is set again because the
        // fragment does not save it.
        Fragment add = fragmentManager.findFragmentByTag(tag);
        if (add == null) {
            fragment = IdiomAnswerFragment.newInstance().showBackBtn(true);
            fragment.setAdPath(adPath);
            fragmentManager.beginTransaction().add(R.id.root_container, fragment, tag).commitAllowingStateLoss();
        } else {
            fragment = (IdiomAnswerFragment) add;
            fragment.setAdPath(adPath);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        fragment = null;
    }
}
