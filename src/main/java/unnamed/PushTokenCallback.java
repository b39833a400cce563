/*
 * Single-method callback that receives a result code and the push SDK's TokenResult.
 */
package unnamed;

import com.huawei.hms.support.api.push.TokenResult;

public interface PushTokenCallback {

    /**
     * 推送token回调
     */
    void onTokenResult(int code, TokenResult tokenResult);
}
