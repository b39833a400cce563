/*
 * One layer of a position's load chain. Loaders are added in order. A normal layer links them and
 * starts only the first, moving to the next on each failure and stopping at the first success. A
 * bidding layer starts them all and, once every loader has reported, keeps the highest eCPM.
 * Loaders report back through onLoadNext and onLoadSucceed, a failed layer loads nextGroup, and
 * the finished flag turns late reports into no-ops. getCurrentLoader, show and showLoader then
 * walk the chain to find the loaded ad.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;

import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告位加载链中的一层：普通层按顺序逐个请求（先成功者用），竞价层同时请求（价高者用）；
 * 本层都失败时交给下一层，最后一层也失败时通知加载失败
 */
public class AdStratifyGroup {

    /**
     * Type codes used by AdLoaderFactory. Only TYPE_BIDDING changes behavior here; any other value
     * acts as normal.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_BIDDING = 2;

    /**
     * Log tag: the worker's tag, or the group name when there is no worker.
     */
    public String tag;
    public String name;

    protected final AdWorker adWorker;
    protected final IAdListener2 listener;
    protected final String sessionId;
    private final int groupType;
    protected final List<AdLoader> loaders = new ArrayList<>();
    /**
     * Loaders that succeeded, in report order. A normal layer holds at most one, because it
     * finishes on its first success.
     */
    private final List<AdLoader> succeeded = new ArrayList<>();
    private AdStratifyGroup nextGroup;
    protected AdLoader succeedLoader;
    /**
     * Set when load runs. showLoader only moves on to a next layer that has started.
     */
    private boolean started;
    private boolean finished;
    /**
     * Number of bidding reports received so far, success or failure, compared against
     * loaders.size().
     */
    private int doneCount;

    public AdStratifyGroup(AdWorker adWorker, IAdListener2 listener, String sessionId, int groupType, String name) {
        this.adWorker = adWorker;
        this.listener = listener;
        this.sessionId = sessionId;
        this.groupType = groupType;
        this.name = name;
        this.tag = adWorker != null ? adWorker.getLogTag() : name;
    }

    /**
     * 加入本层的下一个加载器
     */
    public void addLoader(AdLoader loader) {
        // Only normal layers link their loaders, so onLoadNext can use getNextLoader to find what
        // to try next. Bidding loaders stay unlinked.
        if (groupType != TYPE_BIDDING && !loaders.isEmpty()) {
            AdLoader last = loaders.get(loaders.size() - 1);
            last.setNextLoader(loader);
            loader.setPreLoader(last);
        }
        // The index is the loader's position in this layer, starting at 0.
        loader.setCurrentIndex(loaders.size());
        loaders.add(loader);
        loader.setParentAdLoaderStratifyGroup(this);
    }

    public boolean isEmpty() {
        return loaders.isEmpty();
    }

    public AdStratifyGroup getNextGroup() {
        return nextGroup;
    }

    public void setNextGroup(AdStratifyGroup nextGroup) {
        this.nextGroup = nextGroup;
    }

    public int getGroupType() {
        return groupType;
    }

    public boolean isFinished() {
        return finished;
    }

    /**
     * 本层最长等待时间（毫秒）
     */
    public long getTimeout() {
        // Largest bestWaiting among the loaders, or 0 for an empty layer; for example, waits of
        // 500 and 1200 give 1200.
        long timeout = 0;
        for (AdLoader loader : loaders) {
            timeout = Math.max(timeout, loader.bestWaiting);
        }
        return timeout;
    }

    public void load() {
        started = true;
        // An empty layer fails at once, which passes control to the next layer.
        if (loaders.isEmpty()) {
            onGroupFailed();
            return;
        }
        if (groupType == TYPE_BIDDING) {
            for (AdLoader loader : new ArrayList<>(loaders)) {
                startLoader(loader);
            }
        } else {
            startLoader(loaders.get(0));
        }
    }

    private void startLoader(AdLoader loader) {
        if (adWorker != null) {
            // The worker is told about each loader start under this session.
            adWorker.incrementShowCount(sessionId);
        }
        loader.load();
    }

    /**
     * 某加载器请求失败
     */
    public void onLoadNext(AdLoader loader) {
        // Reports that arrive after the layer has finished, whether it succeeded, failed or was
        // destroyed, are ignored.
        if (finished) {
            return;
        }
        // In a bidding layer, a failure only counts toward the tally; the choice waits until all
        // loaders have reported.
        if (groupType == TYPE_BIDDING) {
            onBiddingDone();
            return;
        }
        AdLoader next = loader.getNextLoader();
        if (next != null) {
            startLoader(next);
        } else {
            onGroupFailed();
        }
    }

    /**
     * 某加载器请求成功
     */
    public void onLoadSucceed(AdLoader loader) {
        if (finished) {
            return;
        }
        if (adWorker != null) {
            // The worker is told about each accepted success under this session.
            adWorker.incrementRetryCount(sessionId);
        }
        succeeded.add(loader);
        if (groupType == TYPE_BIDDING) {
            onBiddingDone();
        } else {
            onGroupSucceed(loader);
        }
    }

    private void onBiddingDone() {
        doneCount++;
        // Decides only when the last report arrives; with three loaders, for example, the first
        // two reports just return.
        if (doneCount < loaders.size()) {
            return;
        }
        // Picks the highest getEcpm among the successes. On a tie, the loader that reported first
        // is kept, because the comparison is strict.
        AdLoader winner = null;
        for (AdLoader loader : succeeded) {
            if (winner == null || loader.getEcpm() > winner.getEcpm()) {
                winner = loader;
            }
        }
        if (winner == null) {
            onGroupFailed();
            return;
        }
        // Each loser is told who won, and the winner is told the best loser, which is null if the
        // winner was the only success. For example, eCPMs 5, 8 and 3 give winner 8 and second 5.
        AdLoader second = null;
        for (AdLoader loader : succeeded) {
            if (loader != winner) {
                loader.biddingECPMLoss(winner);
                if (second == null || loader.getEcpm() > second.getEcpm()) {
                    second = loader;
                }
            }
        }
        winner.biddingECPMWin(second);
        onGroupSucceed(winner);
    }

    private void onGroupSucceed(AdLoader loader) {
        // finished is set first, so any report arriving during the callbacks below is ignored.
        finished = true;
        succeedLoader = loader;
        LogUtils.logi(tag, name + " " + loader.getPositionId());
        if (adWorker != null) {
            // The worker copies the winning loader's request info and closes the session before
            // the listener hears onAdLoaded.
            adWorker.copyRequestInfo(sessionId, loader);
            adWorker.finishSession(sessionId);
        }
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    private void onGroupFailed() {
        // A failure hands off to the next layer without telling the listener. Only the last layer
        // closes the session and reports onAdFailed with its own name.
        finished = true;
        if (nextGroup != null) {
            nextGroup.load();
            return;
        }
        if (adWorker != null) {
            adWorker.finishSession(sessionId);
        }
        if (listener != null) {
            listener.onAdFailed(name);
        }
    }

    /**
     * 加载成功的加载器（本层或其后各层）
     */
    public AdLoader getCurrentLoader() {
        // Walks the chain: this layer's winner, otherwise a later layer's, but only past layers
        // that have finished. Returns null while still loading or after every layer has failed.
        if (succeedLoader != null) {
            return succeedLoader;
        }
        if (finished && nextGroup != null) {
            return nextGroup.getCurrentLoader();
        }
        return null;
    }

    public boolean isReady() {
        AdLoader loader = getCurrentLoader();
        // Ready means a loaded ad exists that isHasTransferShow does not mark as already shown.
        return loader != null && !loader.isHasTransferShow();
    }

    public void show(Activity activity, int adStyle) {
        AdLoader loader = getCurrentLoader();
        if (loader != null) {
            loader.show(activity, adStyle);
        } else {
            notifyShowFailed();
        }
    }

    /**
     * 展示本层（及其后各层）中另一个加载成功且未展示的广告
     */
    public void showLoader(Activity activity, int adStyle) {
        // Searches this layer's successes, then later layers that have started, and shows the
        // first ad not yet marked as shown. A normal layer offers at most one ad; a bidding layer
        // can also offer its losers.
        for (AdLoader loader : succeeded) {
            if (!loader.isHasTransferShow()) {
                loader.show(activity, adStyle);
                return;
            }
        }
        if (nextGroup != null && nextGroup.started) {
            nextGroup.showLoader(activity, adStyle);
        } else {
            notifyShowFailed();
        }
    }

    private void notifyShowFailed() {
        if (listener != null) {
            // A finished layer reports FAILED_AD_HAS_SHOW and an unfinished one reports
            // SCENEAD_AD_SHOW_IS_LOADING, each together with the group name.
            int code = finished ? AdLoader.FAILED_AD_HAS_SHOW : AdLoader.SCENEAD_AD_SHOW_IS_LOADING;
            listener.onAdShowFailed(new ErrorInfo(code, name));
        }
    }

    public void destroy() {
        finished = true;
        for (AdLoader loader : loaders) {
            // In a normal layer, only the head loader (the one with no previous loader) is
            // destroyed directly. Bidding loaders have no links, so each one is destroyed.
            if (groupType == TYPE_BIDDING || loader.getPreLoader() == null) {
                loader.destroy();
            }
        }
        // Destroying cascades down the chain and marks every layer finished, so any later report
        // is ignored.
        if (nextGroup != null) {
            nextGroup.destroy();
        }
    }
}
