package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.xm.ark.content.base.IPluginViewState;
import com.xm.ark.content.base.scene.xiaoman.XiaomanExtra;
import com.xm.ark.content.base.scene.xiaoman.XiaomanFragment;
import com.xm.ark.content.xiaoman.scene.XiaomanParam;

/**
 * 小满场景页：场景 SDK 给出的页面放在一个 Fragment 里（SDK 不提供页面时为空页面）
 */
public class XiaomanFragmentImpl implements XiaomanFragment {

    private final XiaomanParam param = new XiaomanParam();
    private Fragment fragment;
    private XiaomanExtra extraFunction;

    public XiaomanFragmentImpl(Activity activity, String adType, String ua, String adStyle) {
        param.adType = adType;
        param.ua = ua;
        param.type = adStyle;
    }

    @Override
    public boolean backPressed() {
        return false;
    }

    @Override
    public Fragment getNativeFragment() {
        if (fragment == null) {
            fragment = new Fragment();
        }
        return fragment;
    }

    @Override
    public void setExtraFunction(XiaomanExtra extraFunction) {
        this.extraFunction = extraFunction;
    }

    @Override
    public void setLoading(IPluginViewState viewState) {
        if (viewState != null) {
            viewState.changeLoading(View.GONE);
        }
    }

    @Override
    public void destroy() {
        extraFunction = null;
        fragment = null;
    }
}
