/*
 * Checks AppContextHolder.aliLogin under Host.setUp, where the login sign request fails. The
 * callback's onLoginFailure must be reached. The second call, made straight after the first, must
 * be dropped, so exactly one result arrives.
 */
package com.xm.ark.support.commonsdk.aliapi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.obraren.charge_obraren.devtools.Host;
import com.xm.ark.adcore.core.AppContextHolder;
import com.xm.ark.base.beans.ali.AliLoginResult;
import com.xm.ark.base.beans.ali.IAliCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AliLoginServiceTest {

    /** 支付宝授权：取登录签名失败时回调失败；一秒内的重复请求被忽略 */
    @Test
    public void failedSignRequestReportsFailureAndRepeatsAreIgnored() throws Exception {
        Host.setUp();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> failures = new ArrayList<>();
        // Both callback methods append to the same list, success included, so any extra or
        // unexpected outcome changes the count.
        IAliCallback callback = new IAliCallback() {
            @Override
            public void onLoginSuccessful(AliLoginResult result) {
                failures.add("success?");
            }

            @Override
            public void onLoginFailure(String message) {
                failures.add(message);
            }
        };
        AppContextHolder.aliLogin(activity, callback);
        AppContextHolder.aliLogin(activity, callback);
        // Waits up to 100 rounds of 30 ms for the first result.
        for (int i = 0; i < 100 && failures.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        // The extra 300 ms and one more idle give a late answer to the repeated call time to land
        // before the count is checked.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, failures.size());
    }
}
