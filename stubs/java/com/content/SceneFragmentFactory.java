// Stand-in for the content SDK's scene fragment factory (com.content), which the tree lacks:
// it builds the Xiaoman scene page for a scene id.
package com.content;

import android.os.Bundle;

import com.obraren.step_obraren.StringDecoder;
import com.xm.ark.content.base.scene.xiaoman.SceneXiaomanFragment;
import com.xm.ark.content.base.scene.xiaoman.XiaomanFragment;

public final class SceneFragmentFactory {

    private final String sceneId;

    public SceneFragmentFactory(String sceneId) {
        this.sceneId = sceneId;
    }

    public XiaomanFragment getFragment() {
        SceneXiaomanFragment fragment = new SceneXiaomanFragment();
        Bundle bundle = new Bundle();
        // the key SceneXiaomanFragment reads the scene id under
        bundle.putString(StringDecoder.decode(""), sceneId);
        fragment.setArguments(bundle);
        return fragment;
    }
}
