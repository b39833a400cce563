/*
 * Wraps the AdManager instance for a Context: the constructor registers the loader with it, and
 * showAd and loadAd store the caller's callback and then either show at once when the manager is
 * ready or request prepare(1). Type and layer come from the call or from AdConfig2, falling back
 * to 1. release clears every field, after which both calls do nothing.
 */
package unnamed;

import android.content.Context;

import com.imusic.ringshow.accessibilitysuper.ui.AdManager;

import java.lang.ref.WeakReference;

public class AdLoader {


    public static final int MODE_SINGLE = 1;
    public static final int MODE_DOUBLE = 2;
    public static final int MODE_TRIPLE = 3;

    private static final String TAG = "b";

    private AdManager adManager;
    private FinishCallback listener = null;
    /**
     * Held weakly so the loader does not keep the Context alive; once it is collected, showAd and
     * loadAd return without storing the callback.
     */
    protected WeakReference<Context> contextRef = null;
    private AdConfig2 config = null;

    public AdLoader(Context context, AdConfig2 config) {
        this.contextRef = new WeakReference<Context>(context);
        this.config = config;
        this.adManager = AdManager.getInstance(context);
        adManager.register(this);
    }

    /**
     * After release adManager is null, so showAd and loadAd stop at their first check and never
     * dereference the cleared contextRef.
     */
    public void release() {
        this.listener = null;
        this.adManager = null;
        contextRef = null;
        config = null;
    }


    /**
     * adType is chosen per call while layer comes from config; when the manager is not ready the
     * callback is still kept, but prepare(1) is requested in place of showing.
     */
    public void showAd(int adType, final FinishCallback callback) {

        if (adManager != null) {
            if (contextRef.get() != null) {
                listener = callback;
                if (adManager.isReady()) {
                    // layer falls back to 1 when no config is set
                    int layer = 1;
                    if (config != null) {
                        layer = config.getLayer();
                    }
                    adManager.show(contextRef.get(), adType, layer);
                } else {
                    AdManager.getInstance(contextRef.get()).prepare(1);
                }
            }
        }
    }


    public FinishCallback getListener() {
        return listener;
    }

    public void setListener(FinishCallback listener) {
        this.listener = listener;
    }

    public AdConfig2 getConfig() {
        return config;
    }

    /**
     * Same path as showAd, except that the type is also read from config.
     */
    public void loadAd(final FinishCallback callback) {
        // type and layer fall back to 1 when no config is set
        int type = 1;
        int layer = 1;
        if (config != null) {
            type = config.getType();
            layer = config.getLayer();
        }

        if (adManager != null) {
            if (contextRef.get() != null) {
                listener = callback;
                if (adManager.isReady()) {
                    adManager.show(contextRef.get(), type, layer);
                } else {
                    AdManager.getInstance(contextRef.get()).prepare(1);
                }
            }
        }
    }

    /**
     * showAd and loadAd store this callback, and getListener returns it.
     */
    public interface FinishCallback {
        void onFinish(int count);
    }

}
