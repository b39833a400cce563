/*
 * Static entry point for the content SDK: init sets up the application context, modules, logging,
 * the API object and network settings once, and api() hands out that object afterwards. The two
 * static fields are shared by init and api. A call to api() before a successful init logs an error
 * and returns a new DefaultContentApi.
 */
package com.xm.ark.content;

import android.app.Application;

import androidx.annotation.NonNull;

import com.content.AdDownloadManager;
import com.xm.ark.adcore.core.AppContextHolder;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.content.base.ContentLog;
import com.xm.ark.content.base.ContentParams;
import com.xm.ark.content.base.module.Module;
import com.xm.ark.content.base.network.ContentNetworkController;
import com.obraren.step_obraren.StringDecoder;

public final class ContentSdk {

    private static ContentApi apiInstance;
    private static boolean initialized;

    /**
     * Throws so the class cannot be instantiated, even through reflection.
     */
    private ContentSdk() {
        throw new RuntimeException(ContentSdk.class.getSimpleName() +
                StringDecoder.decode(""));
    }

    /**
     * Runs only when ContentLog reports debug. It is called in init before ContentLog.debug is set
     * from params, so it sees the earlier debug state. It throws unless AppContextHolder is in
     * debug or release mode and the ad service's version code is at least 22402; 22401 fails and
     * 22402 passes.
     */
    private static void checkEnvironment() {
        if (!ContentLog.isDebug()) {
            // 非调试时不进行检查
            return;
        }

        if (!AppContextHolder.isDebugMode() && !AppContextHolder.isReleaseMode()) {
            throw new RuntimeException(StringDecoder.decode(""));
        }

        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        final int version = service.getSDKVersionCode();

        if (version < 22402) {
            ContentLog.notSupport(StringDecoder.decode(""));
            throw new RuntimeException(StringDecoder.decode(""));
        }
    }

    @NonNull
    public static ContentApi api() {
        ContentApi api = apiInstance;
        if (api == null) {
            ContentLog.e(StringDecoder.decode(""));
            api = new ContentApi.DefaultContentApi();
        }
        return api;
    }

    public static void init(Application context, ContentParams params) {
        // A second call is only logged. A call whose context setup fails leaves initialized false,
        // so it can be retried.
        if (initialized) {
            ContentLog.e(StringDecoder.decode(""));
            return;
        }
        if (!AppContextHolder.initialize(context)) {
            ContentLog.e(StringDecoder.decode(""));
            return;
        }
        // Set before checkEnvironment, so if that check throws, later init calls are still
        // rejected.
        initialized = true;
        checkEnvironment();

        Module.init(context, params);

        ContentLog.debug(null != params && params.isDebug());
        apiInstance = new AdDownloadManager();

        ContentNetworkController.update(context);
    }

    /**
     * A fixed version code for this SDK, separate from the host version checked in
     * checkEnvironment.
     */
    public static int getVersionCode() {
        return 220;
    }

    @NonNull
    public static String getVersionName() {
        return StringDecoder.decode("");
    }
}
