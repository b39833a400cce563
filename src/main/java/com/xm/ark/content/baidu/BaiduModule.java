/*
 * Registers the provider module under code 220. nativeInit does one-time setup on the Application
 * and reports whether the ad SDK is enabled. loadInfo and createLoader give callers a
 * BaiduInfoLoader built from the params and config. loadInfo relies on the base class's checkInit
 * and delivers a loader only when a listener is present.
 */
package com.xm.ark.content.baidu;

import android.app.Application;
import android.content.Context;

import com.xm.ark.content.base.ContentParams;
import com.xm.ark.content.base.info.InfoListener;
import com.xm.ark.content.base.info.InfoLoader;
import com.xm.ark.content.base.info.InfoParams;
import com.xm.ark.content.base.model.ContentConfig;
import com.xm.ark.content.base.module.BaseContentModule;
import com.xm.ark.content.base.module.IBaiduModule;
import com.xm.ark.content.base.utils.ContentSourceInspector;
import com.xm.ark.content.base.utils.SourceCompat;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaiduInfoLoader;
import unnamed.ContentLifecycleCallbacks;

public final class BaiduModule extends BaseContentModule implements IBaiduModule {

    public static final String NAME = StringDecoder.decode("");

    /**
     * Ensures the activity lifecycle callbacks are registered at most once per module instance,
     * even if nativeInit runs repeatedly.
     */
    private boolean needsCallbackRegistration = true;

    @Override
    public int getCode() {
        return 220;
    }

    @Override
    public String codeName() {
        return StringDecoder.decode("");
    }

    @Override
    public InfoLoader createLoader(Context context, InfoParams params, ContentConfig contentConfig) {
        return new BaiduInfoLoader(context, params, contentConfig);
    }

    @Override
    public boolean nativeInit(Application application, ContentParams params) {
        if (needsCallbackRegistration) {
            needsCallbackRegistration = false;
            application.registerActivityLifecycleCallbacks(new ContentLifecycleCallbacks());
        }
        // Declares the expected target SDK version code 21600 so the inspector can check and
        // initialise the SDK; the return value is whatever initEnable reports afterwards.
        ContentSourceInspector inspector = SourceCompat.targetPlatform(StringDecoder.decode(""))
                .adTargetVersionCode(21600)
                .adTargetVersionName(StringDecoder.decode(""));
        inspector.checkAndInitAd(application);
        return inspector.initEnable();
    }

    @Override
    public void loadInfo(Context context, InfoParams params, ContentConfig contentConfig) {
        // Returns silently when the module is not initialised or there is no listener, so the
        // caller gets no callback at all in those cases.
        if (!this.checkInit()) {
            return;
        }

        final InfoListener callback = params.getListener();
        if (callback == null) {
            return;
        }
        List<String> channels = contentConfig.channelIds;
        // Falls back to a single default channel "1090" when the config lists none; contentConfig
        // itself must be non-null here.
        if (channels == null) {
            channels = new ArrayList<>();
            channels.add(String.valueOf(1090));
        }
        callback.onLoaded(new BaiduInfoLoader(context, params, contentConfig), channels);
    }
}
