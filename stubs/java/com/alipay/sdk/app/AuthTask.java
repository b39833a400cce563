// Stand-in for the Alipay SDK's sign-in (com.alipay.sdk.app.AuthTask). Alipay is not available
// here: every authorisation ends as a failure (resultStatus 4000), as when Alipay can't be reached.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {

    public AuthTask(Activity activity) {
    }

    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "Alipay is not available");
        return result;
    }
}
