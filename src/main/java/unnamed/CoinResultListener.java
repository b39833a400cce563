package unnamed;

import com.xm.ark.base.common.account.UserInfoBean;

/**
 * Answer of a coin change on the user account (UserCoinClient.addCoin).
 */
public interface CoinResultListener {

    void onSuccess(UserInfoBean userInfo);

    void onFail(String msg);
}
