/*
 * Static wrappers for the account HTTP endpoints. Each method turns a decoded path into a full URL
 * with NetworkConfig.buildUrl, builds a request with NetworkClient, adds any parameters and
 * enqueues it. Calls therefore return at once, and results reach the caller only through the
 * IResponse passed in. No state is kept between calls; login alone branches on the current login
 * state from LoginUtils.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.quavafen.stepaward.business.net.bean.account.CheckManyUserDto;
import com.quavafen.stepaward.business.net.bean.account.LoginResultBean;
import com.quavafen.stepaward.business.net.bean.account.RespWithdraw;
import com.quavafen.stepaward.business.net.bean.account.UserInfo;
import com.quavafen.stepaward.business.net.bean.account.WithdrawConfig;
import com.quavafen.stepaward.business.utils.LoginUtils;
import com.obraren.charge_obraren.StringDecoder;
import com.obraren.tool.network.NetworkClient;
import com.obraren.tool.network.NetworkConfig;
import com.obraren.tool.network.response.IResponse;

/**
 * 用户相关的Api接口集合类
 */

public class AccountApi {
    /**
     * Decoded once at class load; no method in this class reads either path constant.
     */
    public static final String ACCOUNT_PATH = StringDecoder.decode("");
    public static final String ACCOUNT_PATH_ALT = StringDecoder.decode("");

    /**
     * 获取提现配置
     */
    public static void getWithdrawConfig(IResponse<WithdrawConfig> response) {
        String url = NetworkConfig.buildUrl(StringDecoder.decode(""));
        NetworkClient.newRequest(url)
                .enqueue(response);
    }

    /**
     * 登录，params 中的每一项都作为请求参数
     */
    public static void login(JSONObject params, IResponse<LoginResultBean> response) {
        String loginPath = StringDecoder.decode("");
        // The endpoint depends on LoginUtils.isLogin(): a logged-out user gets the inline decoded
        // path, a logged-in user gets loginPath.
        String url = NetworkConfig.buildUrl(!LoginUtils.isLogin() ? StringDecoder.decode("") : loginPath);
        RequestBuilder3 builder = NetworkClient.newRequest(url);
        // Every key of params becomes a request parameter, with its value read back through
        // getString, so non-string values are sent in string form.
        for (String key : params.keySet()) {
            builder.addParam(key, params.getString(key));
        }

        builder.enqueue(response);
    }

    public static void getUserInfo(IResponse<UserInfo> response) {
        String url = NetworkConfig.buildUrl(StringDecoder.decode(""));
        NetworkClient.newRequest(url)
                .enqueue(response);
    }

    /**
     * Parameters are added in a fixed order, pwd first and then username, so callers must not swap
     * the two arguments.
     */
    public static void postTwoParams(String pwd, String username, IResponse response) {
        String url = NetworkConfig.buildUrl(StringDecoder.decode(""));
        NetworkClient.newRequest(url)
                .addParam(StringDecoder.decode(""), pwd)
                .addParam(StringDecoder.decode(""), username)
                .enqueue(response);
    }

    /**
     * 获取用户多账号列表
     */
    public static void checkManyUsers(String utm, IResponse<CheckManyUserDto> response) {
        String url = NetworkConfig.buildUrl(StringDecoder.decode(""));
        NetworkClient.newRequest(url)
                .addParam(StringDecoder.decode(""), utm)
                .enqueue(response);
    }

    public static void withdraw(String requestBodyString, IResponse<RespWithdraw> response) {
        String url = NetworkConfig.buildUrl(StringDecoder.decode(""));
        NetworkClient.newRequest(url)
                .addParam(StringDecoder.decode(""), requestBodyString)
                .enqueue(response);
    }

    public static void fetchStatus(IResponse response) {
        String url = NetworkConfig.buildUrl(StringDecoder.decode(""));
        NetworkClient.newRequest(url)
                .enqueue(response);
    }
}
