/*
 * Covers the WeChat service when the WeChat app is absent under Robolectric.
 * AppContextHolder.wxLogin and IWeChatService.pay must fail at once through their callbacks.
 * WXEntryActivity, reached through the package's wxapi alias, must pass auth responses to the
 * callback registered with setWebWxLoginCallback. Login and pay failures are reported
 * synchronously, while the token request after a granted auth ends off the main thread and is
 * polled for.
 */
package com.xm.ark.support.commonsdk.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.obraren.charge_obraren.devtools.Host;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.xm.ark.adcore.core.AppContextHolder;
import com.xm.ark.base.beans.wx.IWXPayCallBack;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WeChatServiceTest {

    /**
     * Collects every authorize result in order, so the list size tells how many times this
     * callback was notified; the other two callback methods are ignored.
     */
    private static class Results implements IWxCallback {
        final List<WxLoginResult> results = new ArrayList<>();

        @Override
        public void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult) {
            results.add(wxLoginResult);
        }

        @Override
        public void loginCallback(WxUserLoginResult wxUserLoginResult) {
        }

        @Override
        public void onResp(BaseResp baseResp) {
        }
    }

    /** 微信授权登录：没装微信时回调失败；每次登录只通知本次的回调 */
    @Test
    public void loginWithoutWeChatFailsOncePerCallback() {
        Host.setUp();
        Application app = RuntimeEnvironment.getApplication();
        Results first = new Results();
        AppContextHolder.wxLogin(app, first);
        assertEquals(1, first.results.size());
        // A result code of -1 is what a login reports when the app is missing.
        assertEquals(-1, first.results.get(0).getResultCode());

        Results second = new Results();
        AppContextHolder.wxLogin(app, second);
        // The first callback still has one result after the second login, so a callback from an
        // earlier login is not kept and notified again.
        assertEquals(1, first.results.size());
        assertEquals(1, second.results.size());
    }

    /** 微信支付：没装微信时支付失败（错误码 2） */
    @Test
    public void payWithoutWeChatFails() {
        Host.setUp();
        final int[] failCode = {0};
        // The pay string carries appid and prepayId; paySuccess writes -100, so a success can't be
        // mistaken for a failure code or for the starting 0.
        ModuleService.getService(IWeChatService.class).pay(RuntimeEnvironment.getApplication(),
                "{\"appid\":\"wx1\",\"prepayId\":\"p\"}", new IWXPayCallBack() {
                    @Override
                    public void paySuccess() {
                        failCode[0] = -100;
                    }

                    @Override
                    public void payFail(int errCode, String errMsg) {
                        failCode[0] = errCode;
                    }
                });
        // Checked straight after the call with no looper idle, so payFail runs synchronously, here
        // with code 2.
        assertEquals(2, failCode[0]);
    }

    /** 微信回调页：用户拒绝授权的结果交给网页的登录回调，页面关闭 */
    @Test
    public void entryActivityHandsDeniedAuthToWebCallback() {
        Host.setUp();
        Application app = RuntimeEnvironment.getApplication();
        Results web = new Results();
        ModuleService.getService(IWeChatService.class).setWebWxLoginCallback(web);

        // The intent names the app's package plus ".wxapi.WXEntryActivity"; resolving it and
        // reading targetActivity checks that the manifest alias points at WXEntryActivity.
        Intent fromWeChat = new Intent().setClassName(app, app.getPackageName() + ".wxapi.WXEntryActivity");
        assertEquals(WXEntryActivity.class.getName(),
                app.getPackageManager().resolveActivity(fromWeChat, 0).activityInfo.targetActivity);
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat).setup().get();
        SendAuth.Resp denied = new SendAuth.Resp();
        denied.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        // onResp is called directly, in place of the SDK delivering the response.
        activity.onResp(denied);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, web.results.size());
        assertEquals(BaseResp.ErrCode.ERR_AUTH_DENIED, web.results.get(0).getResultCode());
        // A denied result carries no open id.
        assertNull(web.results.get(0).getOpenId());
        assertTrue(activity.isFinishing());
    }

    /** 微信回调页：授权成功但换取令牌的请求失败，网页的登录回调收到失败 */
    @Test
    public void entryActivityReportsFailedTokenRequest() throws InterruptedException {
        Host.setUp();
        Results web = new Results();
        ModuleService.getService(IWeChatService.class).setWebWxLoginCallback(web);
        // Built without an intent, since this path only needs onResp.
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp granted = new SendAuth.Resp();
        granted.errCode = BaseResp.ErrCode.ERR_OK;
        // A granted response with a code starts the token request; under Host.setUp it fails
        // later, which is why the loop below polls.
        granted.code = "code";
        activity.onResp(granted);
        for (int i = 0; i < 100 && web.results.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }

        assertEquals(1, web.results.size());
        // A failed token request reaches the web callback as ERR_COMM.
        assertEquals(BaseResp.ErrCode.ERR_COMM, web.results.get(0).getResultCode());
    }
}
