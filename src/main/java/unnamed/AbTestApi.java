/*
 * Sends a GET request for the pop-up settings of the "my" page, building the full URL from a
 * decoded relative path with NetworkConfig and handing the typed result to the caller's response
 * handler.
 */
package unnamed;

import com.quavafen.stepaward.business.net.bean.abtest.ABTestMyViewPopUpsInfo;
import com.obraren.charge_obraren.StringDecoder;
import com.obraren.tool.network.NetworkConfig;
import com.obraren.tool.network.NetworkRequests;
import com.obraren.tool.network.response.IResponse;

/**
 * AB 实验接口
 */
public class AbTestApi {

    /**
     * “我的”页弹窗实验
     */
    public static void getPopUpsInfo(IResponse<ABTestMyViewPopUpsInfo> response) {
        NetworkRequests.getRequest(NetworkConfig.getFullUrl(StringDecoder.decode("")))
                .execute(response);
    }
}
