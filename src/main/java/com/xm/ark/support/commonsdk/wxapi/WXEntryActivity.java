/*
 * Activity that the WeChat SDK opens to deliver requests and responses, and that drives the OAuth
 * login after an authorization response. A good auth code is turned into a token-exchange URL from
 * the configured app id and secret. HttpsThread fetches that URL off the main thread and posts the
 * body to MyHandler. MyHandler parses the tokens, requests the user profile, and reports the
 * combined WxLoginResult through IWeChatService.notifyResult. The login origin travels from the
 * static tempFrom to pendingFrom, and then to the handler in a what=11 message, so later handler
 * steps can tag their reports. The activity finishes as soon as the response is handled, while the
 * thread and handler carry on without it.
 */
package com.xm.ark.support.commonsdk.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xm.ark.adcore.core.AppContextHolder;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecoder;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desction: 外部回调处理
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static String logTag = StringDecoder.decode("");
    /**
     * Static hand-off of the login origin. onResp copies a nonzero value into pendingFrom and then
     * resets it to 0, so only one auth response uses it.
     */
    public static int tempFrom;
    private IWXAPI wxApi;
    private MyHandler handler;

    /**
     * Origin of the response being handled. Non-auth responses reset it to 0.
     */
    private int pendingFrom;

    /**
     * Posts the converted origin to MyHandler as a what=11 message, which sets the handler's own
     * from field, and returns the same value for immediate use. Later handler steps (token and
     * profile) read only the handler's copy.
     */
    private int notifyFrom() {
        int from = WeChatService.toFrom(this.pendingFrom);
        //主线程通知结果
        Message msg = Message.obtain();
        msg.what = 11;
        Bundle bundle = new Bundle();
        bundle.putInt(StringDecoder.decode(""), from);
        msg.setData(bundle);
        handler.sendMessage(msg);
        return from;
    }

    private void logShowMessage(ShowMessageFromWX.Req showReq) {
        WXMediaMessage wxMsg = showReq.message;        //获取其中的WXMediaMessage
        WXAppExtendObject obj = (WXAppExtendObject) wxMsg.mediaObject;
        StringBuffer msg = new StringBuffer();
        msg.append(StringDecoder.decode("") + wxMsg.description);
        msg.append("\n");
        msg.append(StringDecoder.decode("") + obj.extInfo);
        msg.append("\n");
        msg.append(StringDecoder.decode("") + obj.filePath);
    }

    /**
     * Logs only the keys of the bundle, never their values.
     */
    private void logBundle(Bundle bl) {
        Set<String> keySet = bl.keySet();
        for (String key : keySet) {
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + key);
        }
    }

    private void relaunchApp() {
        AppUtils.launchApp(getApplicationContext(), getPackageName());
        // 启动首页后关闭该页面
        finish();
    }

    /**
     * Tries the eight candidate charsets in order and returns the first one whose
     * encode-then-decode round trip gives back the same string. Names the platform does not
     * support throw and are skipped. For pure ASCII text, the first ASCII-compatible candidate
     * wins. If none matches, the empty string is returned, and the later getBytes call then throws
     * UnsupportedEncodingException.
     */
    private static String detectCharset(String urlContent) {
        for (String charset :
                new String[]{StringDecoder.decode(""), StringDecoder.decode(""),
                        StringDecoder.decode(""), StringDecoder.decode(""),
                        StringDecoder.decode(""), StringDecoder.decode(""),
                        StringDecoder.decode(""), StringDecoder.decode("")}) {
            try {
                if (urlContent.equals(new String(urlContent.getBytes(charset), charset))) {
                    return charset;
                }
            } catch (Exception e) {
            }
        }
        return "";
    }

    /**
     * Each request gets its own thread. Exactly one reply comes back as a message carrying the
     * same what value, handled on the handler's thread.
     */
    public static void sendWxAPI(Handler handler, String url, int what) {
        new HttpsThread(handler, url, what).start();
    }

    /**
     * The handler must exist before handleIntent runs, because handleIntent calls back into
     * onResp, which posts messages to it. An exception from an unusable intent is printed and the
     * activity stays open.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, AppContextHolder.getConfig().getWxAppId(), false);
        handler = new MyHandler(this);
        try {
            Intent intent = getIntent();
            wxApi.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * setIntent keeps getIntent in step with the intent just received when the activity is reused.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        PushAutoTrackHelper.onNewIntent(this, intent);
        super.onNewIntent(intent);
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }


    /**
     * Every request type ends with finish. relaunchApp also finishes, so the activity closes
     * whichever branch runs.
     */
    @Override
    public void onReq(BaseReq req) {
        switch (req.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                relaunchApp();
                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                logShowMessage((ShowMessageFromWX.Req) req);
                break;
            default:
                break;
        }
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // The text chosen by errCode is used for logging and also becomes errMsg on a failed auth
        // result.
        String result;
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = StringDecoder.decode("");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = StringDecoder.decode("");
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                result = StringDecoder.decode("");
                break;
            case BaseResp.ErrCode.ERR_OK:
                result = StringDecoder.decode("");
                break;
            default:
                result = StringDecoder.decode("");
                break;
        }
        LogUtils.logi(logTag, result + StringDecoder.decode("") + resp.errCode);
        int type = resp.getType();
        // Only auth responses start the token flow. Any other type clears pendingFrom, so its
        // origin is converted from 0.
        switch (type) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                SendAuth.Resp authResp = (SendAuth.Resp) resp;
                String code = authResp.code;
                if (WXEntryActivity.tempFrom != 0) {
                    this.pendingFrom = WXEntryActivity.tempFrom;
                }
                WXEntryActivity.tempFrom = 0;
                // An empty code or any nonzero errCode counts as failure. For example, a user
                // cancel reports its own errCode with the cancel text and never contacts the
                // network.
                boolean badCode = TextUtils.isEmpty(code) || resp.errCode != 0;
                if (badCode) {
                    LogUtils.loge(logTag, StringDecoder.decode(""));
                    WxLoginResult wxLoginResult = new WxLoginResult();
                    wxLoginResult.setResultCode(resp.errCode);
                    wxLoginResult.setErrMsg(result);
                    int from = notifyFrom();
                    ModuleService.getService(IWeChatService.class).notifyResult(from, wxLoginResult);
                } else {
                    LogUtils.logw(logTag, StringDecoder.decode(""));

                    // The app id, secret and auth code are placed into the format string. what=1
                    // routes the reply to the token-parsing step in MyHandler.
                    String path = String.format(StringDecoder.decode(""),
                            AppContextHolder.getConfig().getWxAppId(),
                            AppContextHolder.getConfig().getWxSecret(),
                            code);
                    WXEntryActivity.sendWxAPI(handler, path, 1);
                }
                break;
            default:
                pendingFrom = 0;
                break;
        }
        {
            // Runs for every response: post the origin, forward the raw response, then close. On
            // the success path this what=11 message is queued on the main thread right after the
            // token thread starts, ahead of the thread's reply in the message queue.
            int from = notifyFrom();
            ModuleService.getService(IWeChatService.class).notifyOnResp(from, resp);
            finish();
        }
    }

    /**
     * Created on the main thread in onCreate, so its messages are handled there. It keeps state
     * across messages. from is set by what=11, and wxLoginResult is set in the token step and
     * completed in the profile step. The activity is held weakly and used only for logging.
     */
    private static class MyHandler extends Handler {

        private final WeakReference<WXEntryActivity> activityRef;
        private int from;
        private WxLoginResult wxLoginResult;

        public MyHandler(WXEntryActivity activity) {
            activityRef = new WeakReference<WXEntryActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            LogUtils.logi(logTag, StringDecoder.decode("") + what);
            Bundle bundle = msg.getData();
            switch (what) {
                case 1:
                    LogUtils.logi(logTag, StringDecoder.decode(""));
                    if (activityRef.get() != null) {
                        activityRef.get().logBundle(bundle);
                    }
                    try {
                        // A failed request posts an empty string under this key, so new JSONObject
                        // throws JSONException. That case is reported as ERR_COMM with no token
                        // data.
                        JSONObject ret1 = new JSONObject(bundle.getString(StringDecoder.decode("")));
                        int resultCode = ret1.optInt(StringDecoder.decode(""), 0);
                        String errMsg = ret1.optString(StringDecoder.decode(""));
                        String openid = ret1.optString(StringDecoder.decode(""));
                        String access_token = ret1.optString(StringDecoder.decode(""));
                        String refresh_token = ret1.optString(StringDecoder.decode(""));
                        String scope = ret1.optString(StringDecoder.decode(""));
                        String unionId = ret1.optString(StringDecoder.decode(""));
                        // A missing expiry defaults to 7200, and a missing error code defaults to
                        // 0, which counts as success.
                        int expireIn = ret1.optInt(StringDecoder.decode(""), 7200);
                        LogUtils.logi(logTag, StringDecoder.decode("") + openid + StringDecoder.decode("") + "***" + StringDecoder.decode("") + "***" + StringDecoder.decode("") + scope);
                        wxLoginResult = new WxLoginResult();
                        wxLoginResult.setResultCode(resultCode);
                        wxLoginResult.setErrMsg(errMsg);
                        wxLoginResult.setOpenId(openid);
                        wxLoginResult.setAccessToken(access_token);
                        wxLoginResult.setRefreshToken(refresh_token);
                        wxLoginResult.setScope(scope);
                        wxLoginResult.setExpireIn(expireIn);
                        wxLoginResult.setUnionId(unionId);
                        // With a zero code, the profile is requested with the access token and
                        // openid, and what=4 routes the reply to the profile step below. Any other
                        // code reports the token result at once, without a profile.
                        if (resultCode == 0) {
                            String userInfoURL = String.format(StringDecoder.decode(""),
                                    access_token, openid);
                            WXEntryActivity.sendWxAPI(this, userInfoURL, 4);
                        } else {
                            ModuleService.getService(IWeChatService.class).notifyResult(WeChatService.toFrom(this.from), wxLoginResult);
                        }
                    } catch (JSONException e) {
                        WxLoginResult failedResult = new WxLoginResult();
                        failedResult.setResultCode(BaseResp.ErrCode.ERR_COMM);
                        ModuleService.getService(IWeChatService.class).notifyResult(WeChatService.toFrom(this.from), failedResult);
                    }
                    break;
                case 11:
                    try {
                        // Any read failure leaves the earlier from value in place.
                        this.from = bundle.getInt(StringDecoder.decode(""));
                    } catch (Exception e) {
                    }
                    break;
                case 4:
                    try {
                        String str = bundle.getString(StringDecoder.decode(""));
                        // An empty body, such as the one posted by sendFailure, skips parsing. The
                        // finally block still reports the token-step result without a profile.
                        if (!TextUtils.isEmpty(str)) {
                            JSONObject ret2 = new JSONObject(str);
                            String headImgUrl = ret2.getString(StringDecoder.decode(""));
                            String charset = WXEntryActivity.detectCharset(ret2.getString(StringDecoder.decode("")));
                            // The nickname's bytes are taken in the detected charset and decoded
                            // again with the target charset. If no charset was detected, the
                            // exception skips the whole profile.
                            String nickName = new String(ret2.getString(StringDecoder.decode("")).getBytes(charset),
                                    StringDecoder.decode(""));
                            int sex = ret2.optInt(StringDecoder.decode(""));
                            String province = ret2.getString(StringDecoder.decode(""));
                            // The city value gets a fixed prefix before it is stored.
                            String city = StringDecoder.decode("") + ret2.getString(StringDecoder.decode(""));
                            String country = ret2.getString(StringDecoder.decode(""));
                            String language = ret2.getString(StringDecoder.decode(""));

                            WxLoginResult.UserInfo userInfo = new WxLoginResult.UserInfo();
                            userInfo.setCity(city);
                            userInfo.setCountry(country);
                            userInfo.setNickName(nickName);
                            userInfo.setProvince(province);
                            userInfo.setSex(sex);
                            userInfo.setIconUrl(headImgUrl);
                            userInfo.setLanguage(language);
                            wxLoginResult.setUserInfo(userInfo);
                        }
                    } catch (JSONException e) {
                    } catch (UnsupportedEncodingException e) {
                    } finally {
                        // Runs for every profile outcome, including JSON and encoding errors, so a
                        // successful token step always leads to exactly one report.
                        int from1 = WeChatService.toFrom(this.from);
                        ModuleService.getService(IWeChatService.class).notifyResult(from1, wxLoginResult);
                    }
                // case 4 falls through to default, which only breaks.
                default:
                    break;
            }
        };
    }

    /**
     * Runs one request and posts exactly one message to the handler with its what value. what=5
     * fetches raw bytes. Any other value is read as text over HTTPS.
     */
    static class HttpsThread extends Thread {
        private int what;
        private String url;
        private Handler handler;

        public HttpsThread(Handler handler, String url, int what) {
            this.handler = handler;
            this.url = url;
            this.what = what;
        }

        @Override
        public void run() {
            Message msg;
            try {
                switch (what) {
                    case 5: {
                        byte[] img = fetchBytes(url);
                        msg = Message.obtain();
                        msg.what = what;
                        Bundle bundle = new Bundle();
                        bundle.putByteArray(StringDecoder.decode(""), img);
                        msg.setData(bundle);
                        handler.sendMessage(msg);
                    }
                    break;
                    default: {
                        URL httpsUrl = new URL(url);
                        // The cast requires an https URL. A plain-http URL throws here and, like
                        // every other exception in this block, turns into sendFailure.
                        HttpsURLConnection urlConnection = (HttpsURLConnection) httpsUrl.openConnection();
                        urlConnection.setAllowUserInteraction(false);
                        urlConnection.setInstanceFollowRedirects(true);
                        urlConnection.setRequestMethod(StringDecoder.decode(""));
                        urlConnection.connect();
                        int responseCode = urlConnection.getResponseCode();
                        if (responseCode == 200) {
                            InputStream inputStream = urlConnection.getInputStream();
                            String encode = StringDecoder.decode("");
                            // The stream is decoded with the decoded charset name. readLine drops
                            // line breaks, and each line gets "\n" added back, so a non-empty body
                            // ends with a newline.
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, encode), 8);
                            StringBuilder stringBuilder = new StringBuilder();
                            String line;
                            while ((line = bufferedReader.readLine()) != null) {
                                stringBuilder.append(line + "\n");
                            }
                            inputStream.close();
                            String response = stringBuilder.toString();

                            msg = Message.obtain();
                            msg.what = what;
                            Bundle bundle = new Bundle();
                            bundle.putString(StringDecoder.decode(""), response);
                            msg.setData(bundle);
                            handler.sendMessage(msg);
                        } else {
                            sendFailure();
                        }
                    }
                }
            } catch (Exception e) {
                sendFailure();
            }
        }

        // 请求失败：交回空响应，由 handler 按失败通知登录回调
        private void sendFailure() {
            Message msg = Message.obtain();
            msg.what = what;
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(""), "");
            msg.setData(bundle);
            handler.sendMessage(msg);
        }

        private static byte[] fetchBytes(String url) throws Exception {
            URL httpUrl = new URL(url);
            HttpURLConnection urlConnection = (HttpURLConnection) httpUrl.openConnection();
            if (urlConnection == null) {
                Log.i(logTag, StringDecoder.decode(""));
            }
            // Any status of 300 or above disconnects and returns null, so the what=5 reply carries
            // a null byte array.
            if (urlConnection.getResponseCode() >= 300) {
                urlConnection.disconnect();
                return null;
            }
            byte[] img = readStream(urlConnection.getInputStream());
            urlConnection.disconnect();
            return img;
        }

        private static byte[] readStream(InputStream inputStream) throws IOException {
            // Reads in 1024-byte chunks until read returns -1, then closes both streams and
            // returns all the bytes.
            byte[] buffer = new byte[1024];
            ByteArrayOutputStream bytesOS = new ByteArrayOutputStream();
            int len = 0;
            while ((len = inputStream.read(buffer)) != -1) {
                bytesOS.write(buffer, 0, len);
            }
            byte[] img = bytesOS.toByteArray();
            bytesOS.close();
            inputStream.close();
            return img;
        }

    }

}
