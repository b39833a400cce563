/*
 * Chooses and starts one vendor push service for the app; the class is registered under an ARouter
 * path as a StorageProvider. init must run first, because it stores the application context that
 * the Getui path reads. init3 reads the channel type and lets Heytap take over type 1 where it is
 * supported. It then asks AuditService whether vendor push is allowed: on yes it starts the chosen
 * type, and on no, a failed request or unparseable JSON it falls back to Getui (type 1).
 * initPushByType maps type codes to starters; the Oppo and vivo starters save the registration ID
 * they receive in PushTokenStore under their type code.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.meizu.cloud.pushsdk.PushManager;
import com.vivo.push.PushClient;
import com.xm.ark.base.utils.device.AppUtils;
import com.obraren.stepaward.push.PushHelper;
import com.obraren.stepaward.push.PushTokenStore;
import com.obraren.stepaward.push.service.GTPushReceiverIntentService;
import com.obraren.stepaward.push.service.GTPushService;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.router.ServiceRouter;
import com.obraren.tool.utils.ChannelUtils;
import com.obraren.tool.utils.DebugUtils;
import com.obraren.tool.utils.LogUtils2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送实现
 */
@Route(path = "/push/provider/PushProviderService")
public class PushProvider implements StorageProvider {

    /**
     * Set by init and null until then; initGetuiPush passes it to the Getui SDK.
     */
    private Context appContext;

    /**
     * 是否在主进程
     */
    private boolean isMainProcess(Context context) {
        // Any process whose name differs from the package name, such as one named with a suffix
        // after the package, counts as secondary.
        boolean isMainProcess = true;
        String currentProcess = AppUtils.getCurProcessName(context);
        if (!context.getPackageName().equals(currentProcess)) {
            //不在主进程
            isMainProcess = false;
        }
        return isMainProcess;
    }

    /**
     * 个推类型且支持 OPPO 推送时改用 OPPO 推送
     */
    private int adjustPushType(Context context, int type) {
        // Example: type 1 on a device where Heytap push is supported becomes 4; any other type is
        // returned unchanged.
        if (1 == type && (HeytapPushManager.isSupportPush())) {
            type = 4;
        }
        return type;
    }

    @Override
    public void clear() {
        PushHelper.clear();
    }

    @Override
    public void init(Context context) {
        appContext = context.getApplicationContext();
    }


    /**
     * Meizu
     */
    public void initMeizuPush(Context context) {
        // The app ID and key are fetched from the ad service through ServiceRouter at call time.
        PushManager.register(context, ServiceRouter.getInstance().getAdService().getMeizuAppId(), ServiceRouter.getInstance().getAdService().getMeizuAppKey());
    }

    /**
     * 个推
     */
    public void initGetuiPush() {
        // Uses appContext, so init must have been called; the intent service registered next
        // receives Getui messages.
        com.igexin.sdk.PushManager.getInstance().initialize(appContext, GTPushService.class);
        com.igexin.sdk.PushManager.getInstance().registerPushIntentService(appContext, GTPushReceiverIntentService.class);
    }

    /**
     * Huawei 华为
     */
    public void initHuaweiPush(Context context) {
        // Checks the channel again instead of a type argument, so this does nothing unless the
        // channel itself is 2.
        if (ChannelUtils.getChannel() != 2) {
            return;
        }
        PushHelper.initHuawei(context);
    }

    /**
     * Xiaomi
     */
    public void initXiaomiPush(Context context) {
        // Like the Huawei starter, this re-reads the channel and returns early unless it is 3.
        if (ChannelUtils.getChannel() != 3) {
            LogUtils2.log("pushLog", "init xiaomi push not");
            return;
        }
        LogUtils2.log("pushLog", "init xiaomi push");
        com.xiaomi.mipush.sdk.MiPushClient.registerPush(context,
                ServiceRouter.getInstance().getAdService().getXiaomiAppId(),
                ServiceRouter.getInstance().getAdService().getXiaomiAppKey());

        // Routes Xiaomi SDK log output into LogUtils2; tag changes are ignored.
        com.xiaomi.mipush.sdk.Logger.setLogger(context, new com.xiaomi.channel.commonutils.logger.LoggerInterface() {

            @Override
            public void log(String content) {
                LogUtils2.log("小米推送", content);
            }

            @Override
            public void setTag(String content) {
            }

            @Override
            public void log(String content, Throwable throwable) {
                LogUtils2.log("pushLog", "小米推送" + content);
            }
        });
    }

    /**
     * Oppo
     */
    public void initOppoPush(Context context) {
        try {
            Log.e("pushLog", "initOppoPush");
            // Android 8.0（API 26）以上
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On API 26 and up, a notification channel whose ID and name are both the package
                // name is created before registering; re-creating an existing ID does not add a
                // second channel.
                String CHANNEL_ONE_ID = context.getPackageName();
                String CHANNEL_ONE_NAME = context.getPackageName();
                NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID, CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_DEFAULT);

                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.createNotificationChannel(notificationChannel);
            }
            // The key and secret come from the ad service, and the callback runs later; any
            // exception during setup is only printed.
            HeytapPushManager.register(context, ServiceRouter.getInstance().getAdService().getOppoAppKey(), ServiceRouter.getInstance().getAdService().getOppoAppSecret(), new ICallBackResultService() {
                @Override
                public void onRegister(int responseCode, String registerID) {
                    LogUtils2.log("pushLog", "oppo推送 responseCode" + responseCode);
                    // Response code 0 means success, and the ID is then stored under type 4, the
                    // Oppo code.
                    if (responseCode == 0) {
                        LogUtils2.log("pushLog", "oppo注册成功 registerId:" + registerID);
                        PushTokenStore.getInstance(context).saveRegId(4, registerID);
                    } else {
                        LogUtils2.log("pushLog", "oppo注册失败 responseCode=" + responseCode + ",msg=" + registerID);
                    }
                }

                @Override
                public void onUnRegister(int i) {

                }

                @Override
                public void onSetPushTime(int i, String s) {

                }

                @Override
                public void onGetPushStatus(int i, int i1) {

                }

                @Override
                public void onGetNotificationStatus(int i, int i1) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化推送
     */
    @Override
    public void init3(Context context) {
        // The application context is used for the type adjustment, the audit request and the
        // failure path.
        final Context applicationContext = context.getApplicationContext();
        int type = ChannelUtils.getChannel();
        LogUtils2.log("pushLog", "type : " + type);

        // Heytap is initialised first, with debug mode taken from DebugUtils, before
        // adjustPushType asks whether Heytap push is supported.
        HeytapPushManager.init(context, DebugUtils.isDebug());

        //根据设备类型初始化对应推送
        final int finalType = adjustPushType(applicationContext, type);

        // The answer arrives asynchronously, so push starts only after the audit responds.
        AuditService.getInstance(applicationContext).checkAudit(finalType, new IResponse<String>() {
            @Override
            public void onFailure(String msg, String msg2) {
                //获取失败，默认使用个推
                LogUtils2.log("pushLog", "获取过审状态失败,默认使用个推，msg : " + msg2);
                initPushByType(applicationContext, 1);
            }

            @Override
            public void onSuccess(String s) {
                try {
                    LogUtils2.log("pushLog", "initDevicePush:" + s);
                    JSONObject json = new JSONObject(s);
                    // getBoolean throws JSONException when "status" is missing or not a boolean
                    // value, which also ends in Getui.
                    boolean status = json.getBoolean("status");
                    // Example: with finalType 4, status true starts Oppo push, while status false
                    // starts Getui instead.
                    if (status) {
                        //推送打开
                        initPushByType(context, finalType);
                    } else {
                        //推送关闭，使用个推
                        initPushByType(context, 1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    initPushByType(context, 1);
                }
            }
        });
    }

    /**
     * vivo
     */
    public void initVivoPush(Context context) {
        PushClient.getInstance(context).initialize();
        // turnOnPush reports its result through the lambda, where state 0 means success.
        PushClient.getInstance(context).turnOnPush(state -> {
            if (state == 0) {
                //获取推送registerId
                String registerId = PushClient.getInstance(context).getRegId();
                LogUtils2.log("pushLog", "Vivo turnOnPush success  " + registerId);
                // An empty registration ID is not stored.
                if (!TextUtils.isEmpty(registerId)) {
                    PushTokenStore.getInstance(context).saveRegId(6, registerId);
                }
            } else {
                //开启推送失败
                LogUtils2.log("pushLog", "Vivo turnOnPush fail  ");
            }
        });
    }

    /**
     * 初始化推送
     */
    public void initPushByType(Context context, int type) {

        //根据设备类型初始化对应推送
        LogUtils2.log("pushLog", "initDevicePush:" + type);
        // Codes: 2 Huawei, 3 Xiaomi (main process only), 4 Oppo, 5 Meizu, 6 vivo; any other value,
        // including 1, starts Getui.
        switch (type) {
            case 2:
                initHuaweiPush(context);
                break;
            case 3:
                if (isMainProcess(context)) {
                    initXiaomiPush(context);
                }
                break;
            case 4:
                initOppoPush(context);
                break;
            case 5:
                initMeizuPush(context);
                break;
            case 6:
                //兼容6.0以下手机
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    initVivoPush(context);
                } else {
                    initGetuiPush();
                }

                break;
            default:
                initGetuiPush();
                break;
        }
    }

}
