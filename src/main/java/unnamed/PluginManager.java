/*
 * Fetches a plugin list from the server, downloads every listed plugin, and once each download has
 * reported back, prunes the local plugin directory and sends statistics. Control runs loadPlugins
 * (main process only) → fetchPluginList → downloadPlugins, whose per-plugin callbacks count down a
 * latch; a background task in onDownloadsDone waits on it and then calls onPluginsReady.
 * onPluginsReady deletes stale files, sets ready, runs finishInit once and posts the caller's
 * Runnable to the UI thread. downloadStatus, keyed by plugin URL, is shared by all download
 * callbacks and is read by the config report.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.core.AppContextHolder;
import com.xm.ark.adcore.plugin.data.PluginListBean;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetRequestNotify;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.ThreadExecutor;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;

/**
 * @Description 插件管理类
 */
public class PluginManager {
    
    private PluginApi requestClient;
    private Context context;
    /**
     * Last request type given to loadPlugins, later sent with the config report in finishInit.
     */
    private int requestType;
    /**
     * Synchronized because download callbacks may write from other threads; false means pending or
     * failed, true means downloaded.
     */
    private Map<String, Boolean> downloadStatus;
    private boolean initialized;
    private boolean ready;
    private static PluginManager instance;
    
    /**
     * Only the context from the first getInstance call is kept; later calls reuse this instance.
     */
    private PluginManager(Context context) {
        requestClient = new PluginApi(context.getApplicationContext());
        downloadStatus = Collections.synchronizedMap(new HashMap<>());
        this.context = context;
        ready = false;
        initialized = false;
    }
    
    /**
     * 清除插件目录下的所有文件。
     */
    private void clearPluginCache() {
        // Called when no plugin downloaded, so every entry in the plugin directory is removed.
        File pluginFileDir = new File(PluginFileManager.getPluginDir(requestClient.getContext()));
        if (pluginFileDir.exists() && pluginFileDir.isDirectory()) {
            for (File file : pluginFileDir.listFiles()) {
                CacheManager.getInstance().delete(file);
            }
        }
    }
    
    /**
     * Runs only from onPluginsReady behind the initialized check, so the config report is sent
     * once per instance.
     */
    private void finishInit() {
        StatisticsReporter.reportConfig(context, requestType, getDownloadStatus());
        setInitialized(true);
    }
    
    /**
     * Runs on a ThreadExecutor task because await blocks until every plugin callback has counted
     * down. For example, with three plugins where two succeed and one fails, it wakes after the
     * third callback and logs 2 and 1. If interrupted, it goes on with whatever results were
     * collected by then.
     */
    private void onDownloadsDone(CountDownLatch start, List allSuccessList, AtomicInteger errorCount, List downloadFailUrls, AtomicBoolean isDownloadSuccess, Runnable onSuccess) {
        try {
            start.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") +
                allSuccessList.size() +
                StringDecoder.decode("") + errorCount.get() +
                StringDecoder.decode(""));
        onPluginsReady(allSuccessList, downloadFailUrls, isDownloadSuccess.get(), onSuccess);
    }
    
    private boolean isMainProcess(Context context) {
        return TextUtils.equals(AppContextHolder.getCurrentProcessName(context), context.getPackageName());
    }
    
    /**
     * Depends on downloadPlugin calling exactly one of onSuccess or onError per plugin, because
     * each call lowers the latch by one; a plugin that never calls back leaves onDownloadsDone
     * waiting.
     */
    private void downloadPlugins(Context context, List<PluginListBean> data, Runnable onSuccess) {
        /**先遍历列表，把所有的下载状态设为false。*/
        markPending(data);
        StringBuilder urlBuilder = new StringBuilder();
        StatisticsReporter.reportPluginUrlsTagged(context, data);
        if (data != null && data.size() > 0) {
            StatisticsReporter.reportPluginUrls(context, data);
            // Raw synchronized lists, because callbacks for different plugins may append at the
            // same time.
            List allSuccessList = Collections.synchronizedList(new ArrayList<String>());
            List downloadFailUrls = Collections.synchronizedList(new ArrayList<String>());
            CountDownLatch start = new CountDownLatch(data.size());
            AtomicInteger errorCount = new AtomicInteger(0);
            // Starts true and is overwritten by each success with that callback's flag, so it ends
            // with the last success's value; errors never change it.
            AtomicBoolean isDownloadSuccess = new AtomicBoolean(true);
            /*逐个下载插件，全部结束后在后台线程汇总结果*/
            for (PluginListBean pb : data) {
                // Collected only for the closing log line, one URL per CRLF-terminated line.
                urlBuilder.append(pb.getUrl()).append("\r\n");
                PluginFileManager.downloadPlugin(context, pb, new PluginFileManager.DownloadCallback() {
                    @Override
                    public void onSuccess(String fileUrl, String targetPath, boolean isAllSuccess) {
                        isDownloadSuccess.set(isAllSuccess);
                        allSuccessList.add(targetPath);
                        downloadStatus.put(pb.getUrl(), true);
                        start.countDown();
                        File targetFile = new File(targetPath);
                        // Records which URL produced each downloaded file name.
                        PluginInfoStore.getInstance(context).put(targetFile.getName(), fileUrl);
                    }
                    
                    @Override
                    public void onError(String error) {
                        LogUtils.logw(StringDecoder.decode(""), StringDecoder.decode("") + error);
                        errorCount.incrementAndGet();
                        downloadFailUrls.add(pb.getUrl());
                        downloadStatus.put(pb.getUrl(), false);
                        start.countDown();
                        StatisticsReporter.reportError(context, error);
                    }
                    
                });
            }
            
            Runnable next = () -> onDownloadsDone(start, allSuccessList, errorCount, downloadFailUrls, isDownloadSuccess, onSuccess);
            ThreadExecutor.execute(next);
        } else {
            /*没有要下载的插件，直接结束流程*/
            onPluginsReady(null, null, false, null);
        }
        String urls = urlBuilder.toString();
        if (TextUtils.isEmpty(urls)) {
            // Keeps the log line from ending in nothing when no URLs were listed.
            urls = StringDecoder.decode("");
        }
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + urls);
    }
    /**获取插件管理类的实例*/
    public static PluginManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PluginManager.class) {
                if (instance == null) {
                    instance = new PluginManager(context);
                }
            }
        }
        return instance;
    }
    
    /**
     * Called on the background task after downloads, or directly on the calling thread when the
     * list was empty. ready becomes true whatever the outcome, even when every download failed.
     */
    private void onPluginsReady(List<String> allSuccessList, List<String> downloadFailUrls, boolean isDownloadSucc, Runnable onSuccess) {
    
        StatisticsReporter.reportListDiff(context, allSuccessList, downloadFailUrls);
        if (allSuccessList != null && allSuccessList.size() > 0) {
            StatisticsReporter.reportListStatus(context, allSuccessList, isDownloadSucc);
        }
        ready = true;
        /*没有下载成功的插件时清空插件目录，否则删除不在本次列表中的插件文件*/
        if (allSuccessList == null || allSuccessList.size() == 0) {
            clearPluginCache();
        } else {
            /**
            * 对于有该次请求的插件列表，对其服务器不再决策的插件进行删除*/
            cleanStaleFiles(allSuccessList);
        }
    
        if (!initialized) {
            initialized = true;
            finishInit();
        }
    
        if (onSuccess != null) {
            ThreadUtils.runInUIThread(onSuccess);
        }
    }
    
    private void markPending(List<PluginListBean> data) {
        if (data != null && data.size() > 0) {
            for (PluginListBean bean : data) {
                downloadStatus.put(bean.getUrl(), false);
            }
        }
    }
    
    /**
     * The parent folder of the first successful path is taken as the plugin directory, assuming
     * all downloads land in the same folder.
     */
    private void cleanStaleFiles(List<String> finalList) {
        if (finalList != null && finalList.size() > 0) {
            String filePath = (String) finalList.get(0);
            File fileWrap = new File(filePath);
            File pluginFileDir = fileWrap.getParentFile();
            if (pluginFileDir.exists() && pluginFileDir.isDirectory()) {
                /**获得本地插件目录下的所有文件并进行清理*/
                File[] files = pluginFileDir.listFiles(pathname -> {
                    String path = pathname.getAbsolutePath();
                    boolean matchesSuffix = path.endsWith(StringDecoder.decode(""));
                    matchesSuffix = matchesSuffix || path.endsWith(StringDecoder.decode(""));
                    boolean isDelete = false;
                    for (String whiteListPath : finalList) {
                        if (path.equalsIgnoreCase(whiteListPath)) {
                            isDelete = true;
                            break;
                        }
                    }
                    if (!isDelete && matchesSuffix) {
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + path);
                    }
                    isDelete = matchesSuffix && !isDelete;
                    return isDelete;
                });
                
                if (files != null && files.length > 0) {
                    for (File file : files) {
                        CacheManager.getInstance().delete(file);
                    }
                }
            }
        }
    }
    
    /**
     * Returns the live synchronized map, not a copy; code that iterates over it must hold the
     * map's lock.
     */
    public Map<String, Boolean> getDownloadStatus() {
        return downloadStatus;
    }
    
    public boolean isInitialized() {
        return initialized;
    }
    
    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }
    /**请求插件列表，解析后通过监听器回调成功或失败*/
    public void fetchPluginList(int request, ICommonRequestListener<List<PluginListBean>> requestListener) {
        // A null response counts as success with an empty list. A JSONException is only printed,
        // and the listener then gets no callback at all.
        requestClient.requestList(request, response -> {
            if (response == null) {
                NetRequestNotify.success(requestListener, new ArrayList<PluginListBean>());
            } else {
                    try {
                        String data = response.getString(StringDecoder.decode(""));
                        // fastjson maps the string under the decoded key into a list of
                        // PluginListBean.
                        List<PluginListBean> beans = JSON.parseArray(data, PluginListBean.class);
                        NetRequestNotify.success(requestListener, beans);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
            }
            
        }, error -> {
            NetRequestNotify.error(requestListener, error.getMessage());
        });
    }
    
    public void loadPlugins(Context context, int request, Runnable onSuccess) {
        // Stored before the process check, so calls from other processes still update it.
        requestType = request;
        if (!isMainProcess(context)) {
            return;
        }
        StatisticsReporter.reportBasicInfo(context);
        StatisticsReporter.reportEvent(context);
        ICommonRequestListener<List<PluginListBean>> callback = new ICommonRequestListener<List<PluginListBean>>() {
            @Override
            public void onFail(String msg) {
                // A failed list request is only logged, so onSuccess never runs and ready stays as
                // it was.
                LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode("") + msg);
            }
            
            @Override
            public void onSuccess(List<PluginListBean> data) {
                downloadPlugins(context, data, onSuccess);
            }
        };
        fetchPluginList(request, callback);
    }
    
    /**
     * Becomes true after the first onPluginsReady and is never reset.
     */
    public boolean isReady() {
        return ready;
    }
}
