/*
 * Fills one XiaomanParam from the constructor's ad type, user agent and style, and keeps the
 * extra-function hook its caller sets until destroy drops it.
 */
package unnamed;

import android.app.Activity;

import com.xm.ark.content.base.scene.xiaoman.XiaomanExtra;
import com.xm.ark.content.base.scene.xiaoman.XiaomanFragment;
import com.xm.ark.content.xiaoman.scene.XiaomanParam;

/**
 * 小满场景页：场景 SDK 给出的页面放在一个 Fragment 里（SDK 不提供页面时为空页面）
 */
public class XiaomanFragmentImpl extends XiaomanFragment.SimpleXiaomanFragment {

    private final XiaomanParam param = new XiaomanParam();
    private XiaomanExtra extraFunction;

    public XiaomanFragmentImpl(Activity activity, String adType, String ua, String adStyle) {
        param.adType = adType;
        param.ua = ua;
        param.type = adStyle;
    }

    @Override
    public void setExtraFunction(XiaomanExtra extraFunction) {
        this.extraFunction = extraFunction;
    }

    @Override
    public void destroy() {
        // Dropped before super.destroy, so the fragment holds no caller hook once torn down.
        extraFunction = null;
        super.destroy();
    }
}
