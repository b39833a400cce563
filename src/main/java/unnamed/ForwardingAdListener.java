/*
 * Ad listener that forwards each of its four callbacks to a wrapped listener; when the wrapped
 * listener is null, every callback does nothing.
 */
package unnamed;

import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HdAdData;

public class ForwardingAdListener implements HdAdListener {

    /**
     * May be null; it is checked on each call, not in the constructor.
     */
    private final HdAdListener delegate;

    public ForwardingAdListener(HdAdListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onLoaded(HdAdData adData) {
        if (delegate != null) {
            delegate.onLoaded(adData);
        }
    }

    @Override
    public void onFail(String message) {
        if (delegate != null) {
            delegate.onFail(message);
        }
    }

    @Override
    public void onClose() {
        if (delegate != null) {
            delegate.onClose();
        }
    }

    @Override
    public void onAdClick() {
        if (delegate != null) {
            delegate.onAdClick();
        }
    }
}
