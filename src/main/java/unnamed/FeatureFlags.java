/*
 * Caches three server-side boolean flags in static fields, filled by asynchronous callbacks that
 * loadFlags starts. The getters return false until a success response arrives. On failure the ad
 * switch and the not-opted-out flag keep their earlier value, while the opted-in flag is reset to
 * false.
 */
package unnamed;

import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.tool.network.response.IResponse;

public class FeatureFlags {
    private static final String TAG = StringDecoder.decode("");
    private static boolean notOptedOut = false;
    private static boolean optedIn = false;

    public static boolean isNotOptedOut() {
        return notOptedOut;
    }

    private static boolean adSwitch;

    private static void fetchAdSwitch() {
        FeatureFlagApi.requestAdSwitch(new IResponse<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                LogUtils.logd(TAG, StringDecoder.decode("") + data);
                adSwitch = data;
            }

            @Override
            public void onFailure(String errorMsg, String errorCode) {

            }
        });
    }

    private static void fetchOptedIn() {
        FeatureFlagApi.requestOptedIn(new IResponse<Boolean>() {
            @Override
            public void onFailure(String errorMsg, String errorCode) {
                LogUtils.logd(TAG, StringDecoder.decode(""));
                // Unlike the other two fetches, a failure here clears the flag rather than leaving
                // it as it was.
                optedIn = false;
            }

            @Override
            public void onSuccess(Boolean data) {
                LogUtils.logd(TAG, StringDecoder.decode("") + data);
                optedIn = data;
            }
        });
    }

    public static boolean isAdSwitch() {
        return adSwitch;
    }

    /**
     * The three requests are fired together and not awaited, so a getter read right after this
     * call may still return the old value.
     */
    public static void loadFlags() {
        fetchAdSwitch();
        fetchNotOptedOut();
        fetchOptedIn();
    }

    public static boolean isOptedIn() {
        return optedIn;
    }

    private static void fetchNotOptedOut() {
        FeatureFlagApi.requestOptedOut(new IResponse<Boolean>() {
            @Override
            public void onFailure(String errorMsg, String errorCode) {
                LogUtils.logd(TAG, StringDecoder.decode(""));
            }

            @Override
            public void onSuccess(Boolean data) {
                // the server reports the opted-out state, so it is inverted here
                LogUtils.logd(TAG, StringDecoder.decode("") + !data);
                // Example: the server answers true for opted out, so notOptedOut becomes false.
                notOptedOut = !data;
            }
        });
    }
}
