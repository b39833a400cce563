/*
 * Turns a position config into a linked chain of AdStratifyGroup layers, each holding loaders made
 * through AdComponentLoaderFactory. create puts bidding items into one leading layer and ordinary
 * items into layers by priority. It copies position-level fields into each item, drops layers that
 * end up empty, links the rest through setNextGroup and returns the head for loading. A second
 * create builds one standalone loader attached to its own group.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdListenerDelegate;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdSourceManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.base.common.ad.SceneAdRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 按广告位配置创建加载器与分层加载链
 */
public final class AdLoaderFactory {

    private AdLoaderFactory() {
    }

    /**
     * 创建加载链的参数
     */
    public static class Params {
        /**
         * Inputs shared by every loader in one chain. The session id, request and config-fetch
         * time are copied onto each loader, and adWorker supplies the listener and position id.
         */
        public String sessionId;
        public boolean isTimeOut;
        public Context context;
        public AdWorker adWorker;
        public PositionConfigBean positionConfig;
        public SceneAdRequest request;
        public long loadTime;
    }

    /**
     * 竞价配置为第一层，其余按优先级（小者在前）分层，层内按权重（大者在前）排序
     *
     * @return 第一层，没有可用的加载器时为空
     */
    public static AdStratifyGroup create(Params params) {
        AdWorker worker = params.adWorker;
        IAdListener2 listener = worker.getAdListener();
        List<AdStratifyGroup> groups = new ArrayList<>();

        List<PositionConfigBean.PositionConfigItem> bidConfigs = params.positionConfig.getBidConfigs();
        // Bidding items, if any, form the first layer, so they are requested before any priority
        // layer.
        if (bidConfigs != null && !bidConfigs.isEmpty()) {
            AdStratifyGroup group = new AdStratifyGroup(worker, listener, params.sessionId, AdStratifyGroup.TYPE_BIDDING, String.valueOf(AdStratifyGroup.TYPE_BIDDING));
            addLoaders(group, bidConfigs, params);
            groups.add(group);
        }

        // A TreeMap keeps its keys ascending, so layers run from the smallest priority value
        // upward, and items with equal priority share a layer. For example, priorities 3, 1, 3
        // give layer 1 first, then layer 3 with two items.
        Map<Integer, List<PositionConfigBean.PositionConfigItem>> layers = new TreeMap<>();
        List<PositionConfigBean.PositionConfigItem> adConfigs = params.positionConfig.getAdConfig();
        if (adConfigs != null) {
            for (PositionConfigBean.PositionConfigItem item : adConfigs) {
                List<PositionConfigBean.PositionConfigItem> layer = layers.get(item.getPriorityS());
                if (layer == null) {
                    layer = new ArrayList<>();
                    layers.put(item.getPriorityS(), layer);
                }
                layer.add(item);
            }
        }
        for (Map.Entry<Integer, List<PositionConfigBean.PositionConfigItem>> entry : layers.entrySet()) {
            List<PositionConfigBean.PositionConfigItem> items = entry.getValue();
            // Sorts in place with the highest weight first, so the normal group tries that item
            // first. Equal weights keep their config order because List.sort is stable.
            items.sort((a, b) -> Integer.compare(b.getWeightL(), a.getWeightL()));
            // The priority value becomes the group name, which appears in the success log and in
            // the onAdFailed message.
            AdStratifyGroup group = new AdStratifyGroup(worker, listener, params.sessionId, AdStratifyGroup.TYPE_NORMAL, String.valueOf(entry.getKey()));
            addLoaders(group, items, params);
            groups.add(group);
        }

        // Empty groups, where no platform was registered or no loader could be built, are skipped
        // so the chain never stalls on them. If every group is empty, the result is null.
        AdStratifyGroup first = null;
        AdStratifyGroup last = null;
        for (AdStratifyGroup group : groups) {
            if (group.isEmpty()) {
                continue;
            }
            if (first == null) {
                first = group;
            } else {
                last.setNextGroup(group);
            }
            last = group;
        }
        return first;
    }

    private static void addLoaders(AdStratifyGroup group, List<PositionConfigBean.PositionConfigItem> items, Params params) {
        AdWorker worker = params.adWorker;
        for (PositionConfigBean.PositionConfigItem item : items) {
            AdSource source = AdSourceManager.getInstance().getAdSource(item.getAdPlatform());
            // Items whose platform has no registered AdSource are skipped without notice.
            if (source == null) {
                continue;
            }
            // Runs before createLoader so the loader sees the filled-in fields. It modifies the
            // item objects that the config itself holds.
            fillFromPosition(item, params.positionConfig, worker.getAdPosId());
            AdLoader loader = AdComponentLoaderFactory.createLoader(params.context, source, item, worker.getAdListener(), worker.getParams(), worker.getAdPosId());
            if (loader == null) {
                continue;
            }
            // Every loader in a chain shares one session id, which AdStratifyGroup passes to the
            // worker's per-session calls.
            loader.setSessionId(params.sessionId);
            loader.setSceneAdRequest(params.request);
            loader.setRequestConfigTimeCost(params.loadTime);
            loader.setTargetWorker(worker, params.sessionId);
            group.addLoader(loader);
        }
    }

    /**
     * 配置项只带广告源的字段，广告位的字段由所在的广告位配置补上
     */
    private static void fillFromPosition(PositionConfigBean.PositionConfigItem item, PositionConfigBean config, String adPosId) {
        // Both the product id and the position id take the worker's position id.
        item.setAdProductID(adPosId);
        item.setAdPositionID(adPosId);
        item.setVAdPosId(config.getVAdPosId());
        item.setVadPosName(config.getVadPosName());
        item.setCpAdPosId(config.getCpAdPosId());
        item.setStgId(config.getStgId());
        item.setStgName(config.getStgName());
        item.setCrowdId(config.getCrowdId());
        item.setModuleId(config.getModuleId());
        item.setModuleName(config.getModuleName());
        item.setAdPosName(config.getAdPosName());
        item.setAdPositionType(config.getAdPositionType());
        item.setAdPositionTypeName(config.getAdPositionTypeName());
        item.setMuted(config.getMuted());
    }

    /**
     * 单独创建一个加载器（自成一层，加载结果通知 listener）
     */
    public static AdLoader create(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem configItem,
                                  IAdListener listener, AdWorkerParams params, String sceneAdId) {
        // A plain listener is wrapped in an AdListenerDelegate with no extras, so the group always
        // gets an IAdListener2.
        IAdListener2 listener2 = listener instanceof IAdListener2 ? (IAdListener2) listener : new AdListenerDelegate(listener, null);
        AdLoader loader = AdComponentLoaderFactory.createLoader(context, adSource, configItem, listener2, params, sceneAdId);
        if (loader != null) {
            // The group has no worker, so no session calls are made. Adding the loader makes this
            // group its parent, so the loader's results reach listener2; its index is 0.
            new AdStratifyGroup(null, listener2, null, AdStratifyGroup.TYPE_NORMAL, sceneAdId).addLoader(loader);
        }
        return loader;
    }
}
