/*
 * Holds the signed-in user's access token, refresh token and user id in a preference file, with a
 * static in-memory cache for each. init must run first: the setters do nothing while prefs is
 * null, and the getters read prefs whenever their cache is empty. saveLoginInfo and logout write
 * all three values together and also update the NetworkConfig token. The UserInfo object is kept
 * only in memory.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.quavafen.stepaward.business.event.UserStateEvent;
import com.quavafen.stepaward.business.net.bean.account.UserInfo;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.obraren.tool.network.NetworkConfig;

import org.greenrobot.eventbus.EventBus;

public class UserSession {

    public static final String PREFS_NAME = StringDecoder.decode("");
    public static final String ACCESS_TOKEN_KEY = StringDecoder.decode("");
    public static final String USER_ID_KEY = StringDecoder.decode("");
    public static final String REFRESH_TOKEN_KEY = StringDecoder.decode("");
    /**
     * An empty string means not cached, so an empty stored value is read from prefs again on every
     * call.
     */
    private static String accessTokenCache = "";
    private static String userIdCache = "";
    private static String refreshTokenCache = "";

    private static SharePrefenceUtils prefs;

    private static UserInfo currentUser;

    public static UserInfo getUserInfo() {
        return currentUser;
    }

    public static void init(Context context) {

        prefs = new SharePrefenceUtils(context, PREFS_NAME);

        // The caches start empty, so each getter here loads its value from prefs.
        accessTokenCache = getAccessToken();

        userIdCache = getUserId();

        refreshTokenCache = getRefreshToken();
    }

    public static void setUserId(String userId) {
        if (prefs != null) {
            prefs.putString(USER_ID_KEY, userId);
            userIdCache = userId;
        }
    }

    public static void saveLoginInfo(String access, String refresh, String userId) {
        setAccessToken(access);
        setRefreshToken(refresh);
        setUserId(userId);

        // The network token is set even when prefs is null and nothing was stored.
        NetworkConfig.setToken(access);
    }

    public static void setUserInfo(UserInfo userInfo) {
        currentUser = userInfo;
    }

    public static String getAccessToken() {
        if (TextUtils.isEmpty(accessTokenCache)) {
            accessTokenCache = prefs.getString(ACCESS_TOKEN_KEY);
        }
        return accessTokenCache;
    }

    public static String getRefreshToken() {
        if (TextUtils.isEmpty(refreshTokenCache)) {
            refreshTokenCache = prefs.getString(REFRESH_TOKEN_KEY);
        }
        return refreshTokenCache;
    }

    /**
     * Login state depends only on the access token; the refresh token and user id are not checked.
     */
    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(getAccessToken());
    }

    public static String getUserId() {
        if (TextUtils.isEmpty(userIdCache)) {
            userIdCache = prefs.getString(USER_ID_KEY);
        }
        return userIdCache;
    }

    public static void logout() {
        setUserId("");
        setRefreshToken("");
        setAccessToken("");
        NetworkConfig.setToken("");
        // Clearing stores empty strings rather than removing the keys, and currentUser is left as
        // it was; subscribers get a UserStateEvent built with 4.
        EventBus.getDefault().post(new UserStateEvent(4));
    }

    public static void setAccessToken(String accessToken) {
        // Without init, neither the stored value nor the cache changes.
        if (prefs != null) {
            prefs.putString(ACCESS_TOKEN_KEY, accessToken);
            accessTokenCache = accessToken;
        }
    }

    public static void setRefreshToken(String refreshToken) {
        if (prefs != null) {
            prefs.putString(REFRESH_TOKEN_KEY, refreshToken);
            refreshTokenCache = refreshToken;
        }
    }
}
