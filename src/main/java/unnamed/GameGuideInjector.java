package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.ViewGroup;

import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.ad.loader.bqgame.GameGuideLayout;
import com.xm.ark.base.common.ad.SceneAdPath;

/**
 * 游戏引导入口，负责游戏引导布局的展示
 */
public class GameGuideInjector implements ActivityCallback {

    static final String VALUE = StringDecoder.decode(""
    );

    @Override
    public void showGameGuide(Activity activity) {

        if (activity == null) {
            return;
        }
        Intent intent = activity.getIntent();
        Bundle extras = null;
        if (intent != null) {
            extras = intent.getExtras();
        }
        SceneAdPath adPath = null;

        if (extras != null) {
            Parcelable p = extras.getParcelable(StringDecoder.decode(""
            ));
            if (p instanceof SceneAdPath) {
                adPath = (SceneAdPath) p;
            }
        }
        if (null == adPath) {
            adPath = new SceneAdPath();
        }

        ViewGroup view = (ViewGroup) activity.getWindow().getDecorView();
        GameGuideLayout layout = new GameGuideLayout(activity, adPath);

        view.addView(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
