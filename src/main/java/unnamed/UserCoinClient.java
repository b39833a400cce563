/*
 * Sends coin requests through one JsonPostController bound to the commerce coin service. Results
 * go both to EventBus and to optional listeners. addCoin, subtractCoin and refreshUserInfo post a
 * loading event before the request; addJddFirstCoin does not, and only logs its failures. Each
 * successful response is parsed by parseUserInfo into a UserInfoBean, which is null when parsing
 * fails. The singleton keeps the application context of the first caller.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.base.common.account.UserEvent;
import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.IServerFunName;
import com.xm.ark.base.utils.log.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Coin balance of the user account on the server: adds and subtracts coins and reads the
 * user's coin info. Every change of the balance is posted as a {@link UserEvent}
 * ({@link #EVENT_LOADING}, then {@link #EVENT_SUCCESS} with the {@link UserInfoBean} or
 * {@link #EVENT_FAIL} with the message).
 */
public final class UserCoinClient {

    public static final int EVENT_LOADING = 1;
    public static final int EVENT_SUCCESS = 2;
    public static final int EVENT_FAIL = 3;

    private static final String TAG = "UserCoinClient";

    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully constructed client
     * to other threads.
     */
    private static volatile UserCoinClient instance;

    private final JsonPostController netController;

    private UserCoinClient(Context context) {
        // Takes the application context, so the singleton never holds on to an Activity passed by
        // a caller.
        netController = new JsonPostController(context.getApplicationContext(), IServerFunName.COMMERCE_COIN_SERVICE);
    }

    /**
     * Once the instance exists, later calls ignore their context argument.
     */
    public static UserCoinClient getInstance(Context context) {
        if (instance == null) {
            synchronized (UserCoinClient.class) {
                if (instance == null) {
                    instance = new UserCoinClient(context);
                }
            }
        }
        return instance;
    }

    /**
     * Adds coins to the account.
     *
     * @param coin         number of coins
     * @param dayLimitType the server's daily limit category
     * @param limitPerDay  the daily limit for this scene
     */
    public void addCoin(int coin, int dayLimitType, String limitPerDay, final CoinResultListener listener) {
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(""), coin);
            params.put(StringDecoder.decode(""), dayLimitType);
            params.put(StringDecoder.decode(""), limitPerDay);
        } catch (Exception e) {
            LogUtils.loge(TAG, e);
        }
        // Loading is posted before the request starts, so subscribers always see it ahead of the
        // success or fail event.
        postEvent(EVENT_LOADING, null);
        netController.post(StringDecoder.decode(""), params, response -> {
            UserInfoBean userInfo = parseUserInfo(response);
            // The success event is posted even when parsing gave null, and the listener then also
            // receives that null.
            postEvent(EVENT_SUCCESS, userInfo);
            if (listener != null) {
                listener.onSuccess(userInfo);
            }
        }, error -> {
            // messageOf falls back to the error's string form when the error carries no message.
            String msg = messageOf(error);
            LogUtils.loge(TAG, msg);
            postEvent(EVENT_FAIL, msg);
            if (listener != null) {
                listener.onFail(msg);
            }
        });
    }

    /**
     * Takes coins from the account.
     */
    public void subtractCoin(int coin, int dayLimitType, String limitPerDay) {
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(""), coin);
            params.put(StringDecoder.decode(""), dayLimitType);
            params.put(StringDecoder.decode(""), limitPerDay);
        } catch (Exception e) {
            LogUtils.loge(TAG, e);
        }
        postEvent(EVENT_LOADING, null);
        // Unlike addCoin there is no listener, so results reach callers only as UserEvents.
        netController.post(StringDecoder.decode(""), params,
                response -> postEvent(EVENT_SUCCESS, parseUserInfo(response)),
                error -> postEvent(EVENT_FAIL, messageOf(error)));
    }

    /**
     * Asks for the first-time coin of the given scene (once per user, checked by the server).
     */
    public void addJddFirstCoin(SceneAdPath adPath) {
        JSONObject params = new JSONObject();
        try {
            // With a null path the request goes out with an empty parameter object.
            if (adPath != null) {
                params.put(StringDecoder.decode(""), adPath.getActivityEntrance());
                params.put(StringDecoder.decode(""), adPath.getActivitySource());
            }
        } catch (Exception e) {
            LogUtils.loge(TAG, e);
        }
        // No loading event is posted, and a failure produces no fail event, only a log line.
        netController.post(StringDecoder.decode(""), params,
                response -> postEvent(EVENT_SUCCESS, parseUserInfo(response)),
                error -> LogUtils.loge(TAG, messageOf(error)));
    }

    /**
     * Reads the user's coin info and posts it as a {@link UserEvent}.
     */
    public void refreshUserInfo() {
        postEvent(EVENT_LOADING, null);
        // The refresh posts its loading, success and fail events here; getUserInfoFromNet itself
        // posts none.
        getUserInfoFromNet(new ICommonRequestListener<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean data) {
                postEvent(EVENT_SUCCESS, data);
            }

            @Override
            public void onFail(String msg) {
                postEvent(EVENT_FAIL, msg);
            }
        });
    }

    public void getUserInfoFromNet(final ICommonRequestListener<UserInfoBean> listener) {
        netController.post(StringDecoder.decode(""), new JSONObject(), response -> {
            UserInfoBean userInfo = parseUserInfo(response);
            if (listener == null) {
                return;
            }
            // A response that fails to parse is reported through onFail, whereas addCoin passes
            // the null to onSuccess.
            if (userInfo != null) {
                listener.onSuccess(userInfo);
            } else {
                listener.onFail(StringDecoder.decode(""));
            }
        }, error -> {
            if (listener != null) {
                listener.onFail(messageOf(error));
            }
        });
    }

    /**
     * Converts the org.json response to text and parses it with fastjson. Returns null for a null
     * response or any parse failure.
     */
    private static UserInfoBean parseUserInfo(JSONObject response) {
        if (response == null) {
            return null;
        }
        try {
            return JSON.parseObject(response.toString(), UserInfoBean.class);
        } catch (Exception e) {
            LogUtils.loge(TAG, e);
            return null;
        }
    }

    private static String messageOf(VolleyError error) {
        // For a null error, String.valueOf gives the text "null", so callers always get a non-null
        // message.
        return error != null && error.getMessage() != null ? error.getMessage() : String.valueOf(error);
    }

    /**
     * Each UserEvent carries one of the EVENT_ constants as what. Its data is a UserInfoBean, a
     * message or null.
     */
    private static void postEvent(int what, Object data) {
        EventBus.getDefault().post(new UserEvent(what, data));
    }
}
