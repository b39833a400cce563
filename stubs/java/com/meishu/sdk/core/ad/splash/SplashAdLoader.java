// Stand-in for the Meishu ad SDK's splash loader: a load finds no ad.
package com.meishu.sdk.core.ad.splash;

import android.app.Activity;

import com.meishu.sdk.core.loader.AdLoader;

public class SplashAdLoader extends AdLoader {

    public SplashAdLoader(Activity activity, String posId, SplashAdListener listener) {
        super(listener);
    }
}
