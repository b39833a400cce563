/*
 * Static request helpers: each builds a request through RequestHelper on a URL made by
 * NetworkConfig.buildUrl from a decoded path, optionally adds a parameter, and executes it so the
 * outcome is delivered to the given IResponse.
 */
package unnamed;

import com.quavafen.stepaward.module.redpacket_rain.model.bean.RespAwardInfo;
import com.quavafen.stepaward.module.redpacket_rain.model.bean.RespDouble;
import com.obraren.charge_obraren.StringDecoder;
import com.obraren.tool.network.NetworkConfig;
import com.obraren.tool.network.RequestHelper;
import com.obraren.tool.network.response.IResponse;

public class RedPacketRainApi {


    /**
     * Uses a raw IResponse, so the response type is not fixed here, unlike the other two methods.
     */
    public static void fetchConfig(IResponse iResponse) {
        RequestHelper.newRequest(NetworkConfig.buildUrl(StringDecoder.decode("")))
                .execute(iResponse);
    }

    public static void fetchDouble(IResponse<RespDouble> iResponse) {
        RequestHelper.newRequest(NetworkConfig.buildUrl(StringDecoder.decode("")))
                .execute(iResponse);
    }

    /**
     * releaseGoldCoin is the only parameter added, under a decoded key, before the request is
     * executed.
     */
    public static void fetchAwardInfo(int releaseGoldCoin, IResponse<RespAwardInfo> iResponse) {
        RequestHelper.newRequest(NetworkConfig.buildUrl(StringDecoder.decode("")))
                .addParam(StringDecoder.decode(""), releaseGoldCoin)
                .execute(iResponse);
    }

}
