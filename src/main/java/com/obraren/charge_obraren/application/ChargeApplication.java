/*
 * Sets up application startup on top of LaunchApplication. It builds the ad SDK parameters,
 * installs ComponentProxy callbacks that open LaunchAdActivity, registers the charging receiver,
 * and keeps the token in AppContextHolder in step with login and logout events. onAppCreate and
 * onProcessStart both set the pre-init flag before calling the superclass and then install the
 * same launch handlers. onInit registers a new login subscriber, and initialises the content SDK
 * only when processInit is false. onStart runs the superclass start only while neither ads nor the
 * SDK are disabled.
 */
package com.obraren.charge_obraren.application;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.mints.flowbox.utils.keepalive.IntentUtils;
import com.quavafen.stepaward.business.event.UserStateEvent;
import com.quavafen.stepaward.business.net.bean.account.LoginResultBean;
import com.quavafen.stepaward.business.utils.AppHelper;
import com.quavafen.stepaward.business.utils.LogUtils2;
import com.quavafen.stepaward.business.utils.SDKLogcatUtil;
import com.quavafen.stepaward.module.lauch.LaunchAdActivity;
import com.quavafen.stepaward.module.logout.BeforeLogoutHandler;
import com.quavafen.stepaward.module.main.MainActivity;
import com.quavafen.wallpaper.receiver.ChargeReceiver;
import com.obraren.charge_obraren.R;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.content.base.ContentKeyConfig;
import com.xm.ark.content.base.ContentParams;
import com.xm.ark.content.ContentSdk;
import com.xm.ark.adcore.core.AppContextHolder;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.keeplive.KeepAlive;
import com.obraren.tool.bucket.BucketManager;
import com.obraren.tool.launch.LaunchApplication;
import com.obraren.tool.network.NetworkConfig;
import com.obraren.tool.utils.DebugUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdConfig;
import unnamed.AppInfoProvider;
import unnamed.ComponentProxy;
import unnamed.ComponentServiceProxy;
import unnamed.SessionInfo;
import unnamed.ShownHelper;
import unnamed.StartupHelper;
import unnamed.UserSession;

public class ChargeApplication extends LaunchApplication {

    @Override
    public SceneAdParams buildSceneAdParams(Application application) {
        // Most values are fixed or come from StringDecoder and helper classes when this method
        // runs. userType is 0 in release builds and 1 otherwise. hideAds is true when ads are
        // disabled or on the first launch. statusMode is 1 only when the channel ID equals the
        // decoded string, and 0 otherwise.
        return SceneAdParams.builder()
                            .debug(DebugUtils.isDebug())
                            .mainActivity(MainActivity.class)
                            .logoutHandler(BeforeLogoutHandler.class)
                            //app key
                            .sceneKey(StringDecoder.decode(""))
                            .appSecret(StringDecoder.decode(""))
                            //自定义初始化监听器
                            .onPreload(() -> {
                                // The preload hook does nothing when ads are disabled, so no
                                // config request is sent in that case.
                                if (!AdConfig.isAdDisabled()) {
                                    ComponentProxy.requestConfig();
                                }
                            })
                            .userType(DebugUtils.isRelease() ? 0 : 1)

                            //版本渠道
                            .flavor("")

                            //包渠道标识
                            .channel("")
                            //包渠道ID
                            .channelId(AppInfoProvider.getChannelId(application))

                            .pushId(StringDecoder.decode(""))

                            .requestCode(200)

                            .adPlaceId(AdConfig.getAdPlaceId())

                            //app名称
                            .appName(application.getResources().getString(R.string.app_name))

                            //app名称副标题名称
                            .subtitle("")

                            .debugMode(DebugUtils.isDebug())

                            //access token
                            .accessToken(UserSession.getAccessToken())

                            .uploadUrl(StringDecoder.decode(""))
                            .hostUrl("")

                            .secretKey(StringDecoder.decode(""))

                            .versionTag("")

                            .bucket(BucketManager.getConfig().getBucket())

                            .extra("")

                            //初始化完成自定义事件
                            .onInitialized(() -> {
                                // Runs after the SDK reports that initialisation is done, using
                                // the application passed into buildSceneAdParams.
                                AppHelper.start(StringDecoder.decode(""), application);
                            })

                            // 初始化网络
                            .onNetworkInit(() -> NetworkConfig.init(application))
                            // 是否开启开屏广告
                            .splashEnabled(false)
                            .hideAds(AdConfig.isAdDisabled() || SessionInfo.isFirstLaunch())
                            .appId(StringDecoder.decode(""))
                            .userId("")
                            .token("")
                            .deviceId("")
                            .imei("")
                            .oaid("")
                            .mac("")
                            .androidId("")
                            .country("")
                            .province("")
                            .city("")
                            .district("")
                            .enableSkip(true)
                            .contentUrl(StringDecoder.decode(""))

                            .nativeAd(true)
                            .useCache(true)
                            .keepAliveListener(keepAliveListener)
                            .scheme(StringDecoder.decode(""))
                            .deepLink("")
                            .referrer("")
                            .campaign("")

                            .mainActivity(MainActivity.class)

                            .statusMode(AppInfoProvider.getChannelId(application).equals(StringDecoder.decode(""))
                                        ? 1 : 0)

                            .build();
    }

    /**
     * Instance field, so it is already assigned when buildSceneAdParams hands it to the builder.
     * Only onNavigate does any work; the show start and end callbacks are no-ops.
     */
    private final KeepAlive.Listener keepAliveListener = new KeepAlive.Listener() {
        @Override
        public void onShowStart(String source, String type) {
            // 无需处理
        }

        // The URL string is parsed into a Uri and routed through ARouter, which resolves the
        // target screen from it.
        @Override
        public void onNavigate(String url) {
            // 使用ARouter打开界面
            ARouter.getInstance().build(Uri.parse(url)).navigation();
        }

        @Override
        public void onShowEnd(String source, String type) {
            // 无需处理
        }
    };

    @Override
    public void onAppCreate(Application application) {
        // The flag is set before the superclass call, so everything the superclass does in
        // onAppCreate already runs with pre-init on.
        ComponentProxy.setPreInit(true);
        super.onAppCreate(application);
        // Handlers are installed after the superclass setup in both onAppCreate and
        // onProcessStart, so each start path ends with the same callbacks in place.
        initLaunchHandlers(application);
        // 充电广播：充满、低电量时展示充电壁纸
        ChargeReceiver.register(application);

        ComponentServiceProxy.setUseThirdLsContainer2(true);

        // 开启日志
        SDKLogcatUtil.enable(SDKLogcatUtil.SdkType.XMOSS);
        // 开启：开关类日志
        SDKLogcatUtil.enable(SDKLogcatUtil.SdkType.HUYI);
    }

    @Override
    public void onProcessStart(Application application, String processName) {
        // Same order as onAppCreate, for processes started through this path. It does not register
        // the charge receiver.
        ComponentProxy.setPreInit(true);
        super.onProcessStart(application, processName);
        initLaunchHandlers(application);
        SDKLogcatUtil.enable(SDKLogcatUtil.SdkType.XMOSS);
        // 开启：开关类日志
        SDKLogcatUtil.enable(SDKLogcatUtil.SdkType.HUYI);
    }

    /**
     * Wires the ComponentProxy callbacks that can open LaunchAdActivity from outside any activity.
     * It runs once from each of onAppCreate and onProcessStart.
     */
    private void initLaunchHandlers(Application application) {

        // 新锁屏场景开启 true>新锁屏，false>老锁屏
        ComponentProxy.setNewSceneOsEnabled(true);

        ComponentProxy.setContentId2("");

        // The auto-start callback opens LaunchAdActivity with the received URL string as an extra.
        // FLAG_ACTIVITY_NEW_TASK is required because the intent starts from the application
        // context, not from an activity.
        ComponentProxy.setAutoStartHandler2((urlString) -> {
            LogUtils2.log(StringDecoder.decode(""), StringDecoder.decode(""));
            Intent intent = new Intent(application, LaunchAdActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(StringDecoder.decode(""), urlString);
            IntentUtils.startActivityNew(intent);
        });

        // Gets its context from Utils.getApp() instead of the captured application. Only the name
        // argument is put in the intent; code is not passed on.
        ComponentProxy.setTimeTaskHandler2((code, name) -> {
            Intent intent = new Intent(Utils.getApp(), LaunchAdActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(StringDecoder.decode(""), name);
            IntentUtils.startActivityNew(intent);
        });

        ComponentProxy.setSysShowFlowAd(true);

        // Each shown-count callback calls ShownHelper.onShown without the result value.
        ComponentProxy.setShownCountHandler2((result) -> {
            ShownHelper.onShown();
        });
    }

    @Override
    public void onInit(Application application, boolean processInit) {
        // The superclass init runs first, and only then are logging, the event subscriber and the
        // content SDK set up.
        super.onInit(application, processInit);
        // 开启日志
        SDKLogcatUtil.enable(SDKLogcatUtil.SdkType.SCENE);

        // 监听登录登出事件
        EventBus.getDefault().register(new LoginEventSubscriber());

        // The content SDK is initialised only when processInit is false.
        if (!processInit) {
            // 初始化内容SDK 参数
            initContentSdk(application);
        }
    }

    /**
     * Keeps AppContextHolder's token in step with user state. Type 4 sets it to an empty string,
     * and type 3 copies the token from a LoginResultBean payload. Other types and null events
     * change nothing.
     */
    public static final class LoginEventSubscriber {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void handleLogInOut(UserStateEvent event) {
            if (event == null) {
                return;
            }

            switch (event.getType()) {
                case 4:
                    //处理退出登录逻辑
                    AppContextHolder.setToken("");
                    break;

                case 3:
                    // instanceof is false for null, so a null payload or one of another type
                    // leaves the token unchanged.
                    Object data = event.getData();

                    if (data instanceof LoginResultBean) {
                        LoginResultBean userBean = (LoginResultBean) data;

                        if (userBean != null) {
                            //处理登录成功事件逻辑
                            AppContextHolder.setToken(userBean.getToken());
                        }
                    }
                default:
                    break;
            }
        }
    }

    /**
     * Builds key config with the scene app key and secret given here, wraps it in ContentParams
     * with debug off, and hands both to ContentSdk.init.
     */
    private void initContentSdk(Application application) {
        ContentKeyConfig contentKeyConfig = ContentKeyConfig
                .newBuilder()
                .xiaomanSceneAppKey("")
                .xiaomanSceneSecretKey("")
                .build();

        ContentParams contentParams = ContentParams
                .newBuilder()
                .debug(false)
                .keyConfig(contentKeyConfig)
                .build();

        ContentSdk.init(application, contentParams);

    }

    @Override
    public void onPrepare(Application context) {
        // onPrepare does not call the superclass; StartupHelper.init is all it does.
        StartupHelper.init(context);

    }

    @Override
    public void onStart(Application application) {
        // If ads or the SDK are disabled, this skips both the JPush location setting and the
        // superclass start.
        if (!AdConfig.isAdDisabled() && !AdConfig.isSdkDisabled()) {
            // 关闭JPush定位
            JPushInterface.setLbsEnable(application, false);
            super.onStart(application);
        }
    }

    @Override
    public void onStop(Application application) {
        super.onStop(application);
    }
}
