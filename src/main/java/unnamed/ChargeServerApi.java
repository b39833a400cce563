/*
 * Wraps a set of server endpoints behind a lazily created singleton. Each method builds a URL from
 * a decoded path with NetworkUrls.buildUrl, sends a GET or POST through NetworkClient and passes
 * the caller's IResponse to execute, so results arrive through that callback rather than a return
 * value. reportEvent and postAppInfo send a body parameter, and reportEvent first encrypts a JSON
 * object with EncodeUtils. syncOnce instead uses its own callback and stores the result in
 * preferences, so later calls find a non-zero value and skip the request.
 */
package unnamed;

import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.encode.EncodeUtils;
import com.obraren.tool.launch.bean.GroupInfoBean;
import com.obraren.tool.network.NetworkClient;
import com.obraren.tool.network.NetworkUrls;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.router.ServiceRouter;
import com.obraren.tool.utils.PreferenceUtils;
import com.obraren.tool.utils.ToolLog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChargeServerApi {

    private static ChargeServerApi instance;

    private ChargeServerApi() {
    }

    /**
     * The check outside the lock skips locking once the instance exists. The second check inside
     * the lock stops two threads that both saw null from each creating one.
     */
    public static ChargeServerApi getInstance() {
        if (instance == null) {
            synchronized (ChargeServerApi.class) {
                if (instance == null) {
                    instance = new ChargeServerApi();
                }
            }
        }
        return instance;
    }

    public void fetchFlag(IResponse<Boolean> response) {
        NetworkClient.get(NetworkUrls.buildUrl(StringDecoder.decode("")))
                .execute(response);
    }

    public void fetchGroupList(IResponse<List<GroupInfoBean>> response) {
        NetworkClient.get(NetworkUrls.buildUrl(StringDecoder.decode("")))
                .execute(response);
    }

    /**
     * Fills four fields: the counter type, the show flag, the current epoch milliseconds and the
     * support flag as an int, inverted so true is sent as 0 and false as 1. The whole JSON text is
     * encrypted and posted as a single parameter.
     */
    public void reportEvent(boolean isShow, String counterType, boolean isSupportChargeGuarder, IResponse<Object> response) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), counterType);
            jsonObject.put(StringDecoder.decode(""), isShow);
            jsonObject.put(StringDecoder.decode(""), System.currentTimeMillis());
            jsonObject.put(StringDecoder.decode(""), isSupportChargeGuarder ? 0 : 1);

            String dataStr = EncodeUtils.encrypt(jsonObject.toString());
            NetworkClient.post(NetworkUrls.buildUrl(StringDecoder.decode("")))
                    .param(StringDecoder.decode(""), dataStr)
                    .execute(response);
        } catch (JSONException e) {
            // A JSONException from put is only printed; no request is sent and response is never
            // called.
            e.printStackTrace();
        }
    }

    /**
     * The posted value is the app info string from the ad service reached through ServiceRouter;
     * the raw IResponse leaves the result type unchecked.
     */
    public void postAppInfo(IResponse response) {
        NetworkClient.post(NetworkUrls.buildUrl(StringDecoder.decode("")))
                .param(StringDecoder.decode(""), ServiceRouter.getInstance().getAdService().getAppInfo())
                .execute(response);
    }

    public void fetchConfig(IResponse<com.alibaba.fastjson.JSONObject> response) {
        NetworkClient.get(NetworkUrls.buildUrl(StringDecoder.decode("")))
                .execute(response);
    }

    public void fetchSwitch(IResponse<Boolean> response) {
        NetworkClient.get(NetworkUrls.buildUrl(StringDecoder.decode("")))
                .execute(response);
    }

    public void syncOnce() {
        // A non-zero stored value means an earlier call already stored a result, so the request is
        // skipped.
        long value = PreferenceUtils.getLong(StringDecoder.decode(""));
        if (value != 0) {
            return;
        }
        NetworkClient.get(NetworkUrls.buildUrl(StringDecoder.decode("")))
                .execute(new IResponse<com.alibaba.fastjson.JSONObject>() {

                    @Override
                    public void onFailure(String code, String msg) {
                        // Failures are only logged and nothing is stored, so the next syncOnce
                        // call requests again.
                        ToolLog.log(StringDecoder.decode(""), msg);
                    }

                    @Override
                    public void onSuccess(com.alibaba.fastjson.JSONObject data) {
                        // The preference is written only when the key is present; otherwise the
                        // stored value stays unchanged and a later call repeats the request.
                        if (data.containsKey(StringDecoder.decode(""))) {
                            long openTime = data.getLong(StringDecoder.decode(""));
                            PreferenceUtils.putLong(StringDecoder.decode(""), openTime);
                        }
                    }
                });
    }

    public void fetchByKey(String key, IResponse<com.alibaba.fastjson.JSONObject> response) {
        // The key is appended to the decoded path as is, so callers must pass it already in
        // URL-safe form.
        NetworkClient.get(NetworkUrls.buildUrl(StringDecoder.decode("") + key))
                .execute(response);
    }


}
