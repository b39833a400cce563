/*
 * Base class that lets an ad loader react to the lifecycle of the Activity it shows in. preDoShow
 * rebinds one lazily created observer to the Activity through LifecycleBinder. The observer sends
 * each lifecycle event through a private handler that logs it and then calls an empty protected
 * hook for subclasses. postDoShow unbinds the observer after a show, but only when the source type
 * is in the given list and the container is not null. The observer and the observable from the
 * latest bind are state shared across shows.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleObserver;

import com.xm.ark.adcore.ad.controller.ViewGroupHelper;
import com.xm.ark.adcore.ad.lifecycle.AutoUnregisterLifeObserver;
import com.xm.ark.adcore.ad.lifecycle.LifecycleBinder;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecoder;

public abstract class LifeCycleLoader {

    /**
     * Fallback log tag; tag() uses AD_LOG_TAG instead when this instance is an AdLoader.
     */
    private String tag = StringDecoder.decode("");

    /**
     * Set only by a successful bind and null until then; removeObserver does nothing while it is
     * null.
     */
    protected LifecycleBinder.LifecycleObservable observable;

    protected LifecycleObserver lifecycleObserver;

    private void handlerOnCreate() {
        LogUtils.logi(tag(), this + StringDecoder.decode(""));
        onCreate();
    }

    private void handlerOnDestroy() {
        LogUtils.logi(tag(), this + StringDecoder.decode(""));
        onDestroy();
    }

    private void handlerOnPause() {
        LogUtils.logi(tag(), this + StringDecoder.decode(""));
        onPause();
    }

    private void handlerOnResume() {
        LogUtils.logi(tag(), this + StringDecoder.decode(""));
        onResume();
    }

    private void handlerOnStart() {
        LogUtils.logi(tag(), this + StringDecoder.decode(""));
        onStart();
    }

    private void handlerOnStop() {
        LogUtils.logi(tag(), this + StringDecoder.decode(""));
        onStop();
    }

    private String tag() {
        if (this instanceof AdLoader) {
            return ((AdLoader) this).AD_LOG_TAG;
        }
        return tag;
    }

    /**
     * 广告类型属于指定类型时, 从容器中移除并注销生命周期观察
     */
    protected void checkAndRemoveInSpecialType(ViewGroup container, int sourceType, AdSourceType[] specialSourceTypes) {
        // Linear scan of specialSourceTypes, which must not be null. An empty array means nothing
        // is removed.
        boolean needRemove = false;
        for (AdSourceType adSourceType : specialSourceTypes) {
            if (adSourceType.getType() == sourceType) {
                needRemove = true;
                break;
            }
        }
        if (needRemove && container != null) {
            // The unregister step is handed to ViewGroupHelper.removeAndRun as the action that
            // goes with removing the container.
            ViewGroupHelper.removeAndRun(container, null, this::removeObserver);
        }
    }

    protected LifecycleObserver getLifecycleObserver() {
        // Created once and cached, so the same instance is both bound and later unregistered. A
        // fresh instance would not match the registered one and could not be removed.
        if (lifecycleObserver == null) {
            lifecycleObserver = new AutoUnregisterLifeObserver() {
                @Override
                public void onDestroy() {
                    handlerOnDestroy();
                }

                @Override
                public void onCreate() {
                    handlerOnCreate();
                }

                @Override
                public void onPause() {
                    handlerOnPause();
                }

                @Override
                public void onResume() {
                    handlerOnResume();
                }

                @Override
                public void onStart() {
                    handlerOnStart();
                }

                @Override
                public void onStop() {
                    handlerOnStop();
                }
            };
        }
        return lifecycleObserver;
    }

    protected void postDoShow(ViewGroup container, int sourceType, AdSourceType[] specialSourceTypes) {
        checkAndRemoveInSpecialType(container, sourceType, specialSourceTypes);
    }

    protected void preDoShow(Activity activity) {
        reInitObservable(activity);
    }

    protected void reInitObservable(Activity activity) {
        // Unbinds from the previous Activity first, so one loader is not left registered with two
        // Activities. A null or destroyed Activity is not bound, and observable keeps pointing at
        // the earlier binding.
        removeObserver();
        if (activity != null && !activity.isDestroyed()) {
            observable = LifecycleBinder.bind(activity, getLifecycleObserver());
        }
    }

    protected void removeObserver() {
        if (observable != null) {
            LogUtils.logi(tag, StringDecoder.decode(""));
            observable.unregister(getLifecycleObserver());
        }
    }


    /**
     * Empty hooks; subclasses override only the events they need. Each hook runs after its handler
     * has logged the event.
     */
    protected void onCreate() {
    }

    protected void onDestroy() {
    }

    protected void onPause() {
    }

    protected void onResume() {
    }

    protected void onStart() {
    }

    protected void onStop() {
    }
}
