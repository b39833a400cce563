// Stand-in for the Meishu ad SDK's feed ad loader: a load finds no ad.
package com.meishu.sdk.core.ad.recycler;

import android.app.Activity;

import com.meishu.sdk.core.loader.AdLoader;

public class RecyclerAdLoader extends AdLoader {

    public RecyclerAdLoader(Activity activity, String posId, RecyclerAdListener listener) {
        super(listener);
    }
}
