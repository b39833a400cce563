/*
 * Scene content module that initialises XMSdk and creates entrance and fragment objects for the
 * Xiaoman scene. nativeInit reads its keys from the inherited mContentParams and initialises with
 * the inherited mApplication rather than its own arguments. It sets mInit on success, and logs a
 * not-supported message and returns false when either key is missing. loadEntrance and
 * loadFragment call checkInit but do not act on its result, so they build their objects
 * regardless. getUserId supplies the WeChat user id when one is logged in and the Android ID
 * otherwise.
 */
package com.xm.ark.content.xiaoman.scene;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.bx.xmsdk.XMSdk;
import com.xm.ark.adcore.core.AppContextHolder;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.content.base.ContentKeyConfig;
import com.xm.ark.content.base.ContentLog;
import com.xm.ark.content.base.ContentParams;
import com.xm.ark.content.base.module.BaseContentModule;
import com.xm.ark.content.base.module.IXiaomanSceneModule;
import com.xm.ark.content.base.scene.xiaoman.XiaomanEntrance;
import com.xm.ark.content.base.scene.xiaoman.XiaomanFragment;
import com.obraren.step_obraren.StringDecoder;

import unnamed.XiaomanEntranceImpl;
import unnamed.XiaomanFragmentImpl;

/**
 * <pre>
 *     desc   : 小满实现类
 * </pre>
 */
public final class XiaomanModule extends BaseContentModule implements IXiaomanSceneModule {

    public static final String TAG = StringDecoder.decode("");

    /**
     * Asks IUserService for the WeChat login; when getWxUserInfo returns null, the device Android
     * ID from the service's application context is returned instead.
     */
    public static String getUserId() {
        IUserService service = ModuleService.getService(IUserService.class);
        WxUserLoginResult userInfo = service.getWxUserInfo();
        return userInfo == null
                ? Machine.getAndroidId(service.getApplicationContext())
                : userInfo.getUserId();
    }

    @Override
    public XiaomanEntrance loadEntrance(String scene) {
        checkInit();
        return new XiaomanEntranceImpl(scene);
    }

    @Override
    public XiaomanFragment loadFragment(Activity activity, String adType, String ua, String adStyle) {
        checkInit();
        return new XiaomanFragmentImpl(activity, adType, ua, adStyle);
    }

    @Override
    public boolean nativeInit(Application application, ContentParams params) {
        // Debug logging follows the global AppContextHolder flag, not params.isDebug. It is set
        // before the key check, so it applies even when initialisation fails.
        XMSdk.setDebug(AppContextHolder.isDebug());
        ContentKeyConfig keyConfig = mContentParams.getContentKeyConfig();
        String appId = keyConfig == null ? null : keyConfig.getXiaomanSceneAppKey();
        String token = keyConfig == null ? null : keyConfig.getXiaomanSceneSecretKey();
        // A null keyConfig already leaves both ids null, so TextUtils.isEmpty would also reject
        // it.
        if (keyConfig == null || TextUtils.isEmpty(appId) || TextUtils.isEmpty(token)) {
            ContentLog.notSupport(TAG, StringDecoder.decode(""));
            return false;
        }
        XMSdk.init(mApplication, appId, token);
        mInit = true;
        return true;
    }

    @Override
    public int getCode() {
        return 220;
    }

    @Override
    public String codeName() {
        return StringDecoder.decode("");
    }

}
