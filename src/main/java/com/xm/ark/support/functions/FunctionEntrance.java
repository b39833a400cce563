/*
 * Static entry points that open app pages; the class holds no state, so the methods can be called
 * in any order. Most of them build a URL from a server host supplied by NetSeverUtils, glued
 * between pieces returned by StringDecoder, and hand it to LaunchHelper.launchUrl. Several also
 * append the product id and current channel read from the IModuleSceneAdService found through
 * ModuleService. The agreement and policy pages prefer a URL supplied by that service. The
 * settings page, wheel, idiom and promote methods skip URLs and start an Activity or delegate to
 * another service or manager.
 */
package com.xm.ark.support.functions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.xm.ark.adcore.core.launch.LaunchHelper;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.support.functions.promote.IPromoteCallback;
import com.xm.ark.support.functions.promote.PromoteManager;
import com.xm.ark.support.functions.setting.SettingActivity;
import com.xm.ark.support.functions.setting.SettingBean;
import com.obraren.step_obraren.StringDecoder;

/**
 * <p>
 * 一些活动，页面的处理方法
 * 所有操作统一在这
 */
public class FunctionEntrance {

    /**
     * 启动用户反馈页面
     */
    public static void launchUserFeedBackActivity(Context context) {
        // The host sits between a decoded prefix and suffix, so the concatenation order fixes the
        // URL shape; a null host would be joined as the text "null" by Java string concatenation.
        String url = StringDecoder.decode("")
                + NetSeverUtils.getHost2()
                + StringDecoder.decode("");
        LaunchHelper.launchUrl(context, url);
    }

    /**
     * Same pattern as the feedback page, but built on getBaseHost instead of getHost2, so it
     * targets a different server base.
     */
    public static void launchTreasureActivity(Context context) {
        String url = StringDecoder.decode("") +
                NetSeverUtils.getBaseHost() +
                StringDecoder.decode("");
        LaunchHelper.launchUrl(context, url);
    }

    public static void launchNewIdiomActivity(Context context) {
        String url = StringDecoder.decode("") +
                NetSeverUtils.getBaseHost() +
                StringDecoder.decode("");

        LaunchHelper.launchUrl(context, url);
    }

    public static void launchMagicStore(Context context) {
        String url = StringDecoder.decode("") +
                NetSeverUtils.getBaseHost() +
                StringDecoder.decode("");

        LaunchHelper.launchUrl(context, url);
    }

    public static void launchFruitMachine(Context context) {
        // One-line form of the same base-host pattern used by the other game pages.
        String url = StringDecoder.decode("") + NetSeverUtils.getBaseHost() + StringDecoder.decode("");
        LaunchHelper.launchUrl(context, url);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context such as the application
     * context, where Android otherwise refuses startActivity.
     */
    public static void launchSettingActivity(Context context, SettingBean settingBean) {
        Intent intent = new Intent(context, SettingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle mBundle = new Bundle();
        // putSerializable requires the bean to be Serializable; a null bean is stored as a null
        // extra rather than rejected here.
        mBundle.putSerializable(StringDecoder.decode(""), settingBean);
        intent.putExtras(mBundle);
        context.startActivity(intent);
    }

    public static void launchUserDataList(Context context) {
        // Product id and channel are read fresh on every call, so the link follows the channel
        // current at click time.
        IModuleSceneAdService iModuleSceneAdService = ModuleService.getService(IModuleSceneAdService.class);
        String prdId = iModuleSceneAdService.getPrdId();
        String childChannel = iModuleSceneAdService.getCurChannel();
        // Layout is host, decoded piece, product id, decoded piece, channel; for product id "123"
        // and channel "7" the text runs host2 + piece + "123" + piece + "7".
        String url = NetSeverUtils.getHost2()
                + StringDecoder.decode("")
                + prdId
                + StringDecoder.decode("")
                + childChannel;
        // The finished URL is wrapped again in a decoded prefix and suffix before launch, unlike
        // the single-host pages above.
        LaunchHelper.launchUrl(context, StringDecoder.decode("") + url + StringDecoder.decode(""));
    }

    /**
     * 跳转到提现
     */
    public static void launchWithDrawActivity(Context context) {
        String url = StringDecoder.decode("")
                + NetSeverUtils.getHost2()
                + StringDecoder.decode("");
        LaunchHelper.launchUrl(context, url);
    }

    public static void launchCallPayPage(Context context) {
        String url = StringDecoder.decode("")
                + NetSeverUtils.getHost2()
                + StringDecoder.decode("");
        LaunchHelper.launchUrl(context, url);
    }

    public static void appPermissionsPage(Context context) {
        IModuleSceneAdService iModuleSceneAdService = ModuleService.getService(IModuleSceneAdService.class);
        String prdId = iModuleSceneAdService.getPrdId();
        String childChannel = iModuleSceneAdService.getCurChannel();

        // Same structure as the user data list URL; only the decoded pieces differ.
        String url = NetSeverUtils.getHost2()
                + StringDecoder.decode("")
                + prdId
                + StringDecoder.decode("")
                + childChannel;
        LaunchHelper.launchUrl(context, StringDecoder.decode("") + url + StringDecoder.decode(""));
    }

    public static void relyThirdSDKPage(Context context) {
        IModuleSceneAdService iModuleSceneAdService = ModuleService.getService(IModuleSceneAdService.class);
        String prdId = iModuleSceneAdService.getPrdId();
        String childChannel = iModuleSceneAdService.getCurChannel();

        // Same prdId/channel assembly as the permissions page, with its own decoded pieces.
        String url = NetSeverUtils.getHost2()
                + StringDecoder.decode("")
                + prdId
                + StringDecoder.decode("")
                + childChannel;
        LaunchHelper.launchUrl(context, StringDecoder.decode("") + url + StringDecoder.decode(""));
    }

    public static void launchAgreementPage(Context context) {
        IModuleSceneAdService iModuleSceneAdService = ModuleService.getService(IModuleSceneAdService.class);
        String prdId = iModuleSceneAdService.getPrdId();
        String childChannel = iModuleSceneAdService.getCurChannel();

        // The ad service may supply its own agreement address, which overrides the locally built
        // one.
        String otherAgreementUrl = iModuleSceneAdService.getAgreementPageUrl();

        String url = NetSeverUtils.getHost2()
                + StringDecoder.decode("")
                + prdId
                + StringDecoder.decode("")
                + childChannel;
        // TextUtils.isEmpty treats null and "" alike, so either falls back to the built URL; any
        // non-empty service URL is used unchanged.
        if (TextUtils.isEmpty(otherAgreementUrl)) {
            otherAgreementUrl = url;
        }

        // The outer decoded wrapping is applied whichever source won.
        LaunchHelper.launchUrl(context, StringDecoder.decode("") + otherAgreementUrl + StringDecoder.decode(""));
    }


    public static void launchPolicyPage(Context context) {
        IModuleSceneAdService iModuleSceneAdService = ModuleService.getService(IModuleSceneAdService.class);
        String prdId = iModuleSceneAdService.getPrdId();
        String childChannel = iModuleSceneAdService.getCurChannel();

        // Policy address from the service, handled exactly like the agreement override above.
        String otherAgreementUrl = iModuleSceneAdService.getPolicyPageUrl();

        String url = NetSeverUtils.getHost2()
                + StringDecoder.decode("")
                + prdId
                + StringDecoder.decode("")
                + childChannel;
        if (TextUtils.isEmpty(otherAgreementUrl)) {
            otherAgreementUrl = url;
        }

        LaunchHelper.launchUrl(context, StringDecoder.decode("") + otherAgreementUrl + StringDecoder.decode(""));
    }


    public static void launchWheelActivity(Context context) {
        // Nothing is built here; the support service opens the wheel, and null is passed as its
        // second argument.
        ModuleService.getService(ISupportService.class).openWheel(context, null);
    }

    public static void launchScratchCard(Context context) {
        // Base-host URL pattern again, for the scratch card page.
        String url = StringDecoder.decode("") +
                NetSeverUtils.getBaseHost() +
                StringDecoder.decode("");

        LaunchHelper.launchUrl(context, url);
    }

    public static void launchIdiomActivity(Context context) {
        ModuleService.getService(ISupportService.class).launchIdiomAnswer(context, null);
    }

    public static void launchPromoteLinkPage(Context context, int type) {
        // The type is forwarded unchanged to the PromoteManager obtained for this context.
        PromoteManager.getInstance(context).jumpLink(type);
    }

    public static void getPromoteLink(Context context, int type, IPromoteCallback callback) {
        // Nothing is returned here; the link arrives through the callback passed to
        // PromoteManager.getLink.
        PromoteManager.getInstance(context).getLink(type, callback);
    }

}
