// Stand-in for the Meishu ad SDK's draw ad loader: a load finds no ad.
package com.meishu.sdk.core.ad.draw;

import android.app.Activity;

import com.meishu.sdk.core.loader.AdLoader;

public class DrawAdLoader extends AdLoader {

    public DrawAdLoader(Activity activity, String posId, DrawAdListener listener) {
        super(listener);
    }
}
