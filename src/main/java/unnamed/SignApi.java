/*
 * Static wrappers for sign-in requests. Each method picks a URL, builds a POST or GET with
 * NetworkRequests, and hands the caller's IResponse to execute. The reward URL depends on
 * DebugUtils.isDebug. The result and flag URLs go through NetworkConfig.getFullUrl, while the
 * state request passes its path unchanged.
 */
package unnamed;

import com.quavafen.stepaward.business.net.bean.sign.SignDialogRewardResData;
import com.quavafen.stepaward.business.net.bean.sign.SignResponseData;
import com.obraren.charge_obraren.StringDecoder;
import com.obraren.tool.network.NetworkConfig;
import com.obraren.tool.network.NetworkRequests;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.utils.DebugUtils;

/**
 * 签到
 */

public class SignApi {


    /**
     * 签到浮层领奖励
     */
    public static void requestSignReward(IResponse<SignDialogRewardResData> response) {
        String url;
        // Debug and release builds each join two decoded parts into the URL.
        if (DebugUtils.isDebug()) {
            url = StringDecoder.decode("") + StringDecoder.decode("");
        } else {
            url = StringDecoder.decode("") + StringDecoder.decode("");
        }

        NetworkRequests.postRequest(url)
                .execute(response);
    }

    /**
     * 获取签到结果
     */
    public static void requestSignResult(IResponse<SignResponseData> response) {
        NetworkRequests.postRequest(NetworkConfig.getFullUrl(StringDecoder.decode("")))
                .execute(response);
    }

    /**
     * 获取签到状态
     */
    public static void requestSignState(IResponse iResponse) {
        NetworkRequests.getRequest(StringDecoder.decode(""))
                .execute(iResponse);
    }

    /**
     * 通过flag签到
     */
    public static void requestSignByFlag(boolean flag, IResponse<String> iResponse) {
        // The boolean is appended as text, so true adds "true" to the path before it is expanded
        // to a full URL.
        NetworkRequests.getRequest(NetworkConfig.getFullUrl(StringDecoder.decode("") + flag))
                .execute(iResponse);
    }
}
