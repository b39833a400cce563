/*
 * The singleton starts one AdWorker per request and keeps it in a synchronized set while it is
 * live. The worker is destroyed when it fails to load or show, when the ad closes, or when it
 * loads into a finishing activity. The listener reaches its worker through a one-element array
 * filled after construction, because the worker does not exist yet when the listener is created.
 */
package unnamed;

import android.app.Activity;

import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.base.common.ad.SceneAdRequest;

import java.util.HashSet;
import java.util.Set;

/**
 * Loads the ad of a scene request and shows it as soon as it is loaded.
 * The worker is kept until the ad closes or fails, then destroyed.
 */
public final class AdShowHelper {

    private static volatile AdShowHelper instance;

    private final Set<AdWorker> runningWorkers = new HashSet<>();

    private AdShowHelper() {
    }

    public static AdShowHelper getInstance() {
        if (instance == null) {
            synchronized (AdShowHelper.class) {
                if (instance == null) {
                    instance = new AdShowHelper();
                }
            }
        }
        return instance;
    }

    public void show(final Activity activity, SceneAdRequest request) {
        // A finishing activity or a null request returns early, so no worker is created.
        if (activity == null || activity.isFinishing() || request == null) {
            return;
        }
        // Filled before load runs; onAdLoaded returns early if the holder is still empty.
        final AdWorker[] holder = new AdWorker[1];
        AdWorker worker = new AdWorker(activity, request, null, new AdEventListener() {
            @Override
            public void onAdLoaded() {
                AdWorker current = holder[0];
                if (current == null) {
                    return;
                }
                // The activity may have finished during loading; in that case the worker is
                // released instead of shown.
                if (activity.isFinishing()) {
                    release(current);
                    return;
                }
                current.show(activity);
            }

            @Override
            public void onAdFailed(String msg) {
                release(holder[0]);
            }

            @Override
            public void onAdShowFailed() {
                release(holder[0]);
            }

            @Override
            public void onAdClosed() {
                release(holder[0]);
            }
        });
        holder[0] = worker;
        synchronized (runningWorkers) {
            runningWorkers.add(worker);
        }
        worker.load();
    }

    private void release(AdWorker worker) {
        if (worker == null) {
            return;
        }
        boolean removed;
        synchronized (runningWorkers) {
            // Removing under the lock lets destroy run at most once, even when several callbacks
            // fire, such as a show failure followed by a close.
            removed = runningWorkers.remove(worker);
        }
        if (removed) {
            worker.destroy();
        }
    }
}
