/*
 * Three GET requests for server-side switches, each sent to a full URL built from a decoded path.
 * The Boolean result or the error goes to the caller's IResponse.
 */
package unnamed;

import com.obraren.charge_obraren.StringDecoder;
import com.obraren.tool.network.NetworkConfig;
import com.obraren.tool.network.NetworkRequests;
import com.obraren.tool.network.response.IResponse;

/**
 * 服务端开关接口
 */
public class FeatureFlagApi {

    public static void requestAdSwitch(IResponse<Boolean> response) {
        NetworkRequests.getRequest(NetworkConfig.getFullUrl(StringDecoder.decode("")))
                .execute(response);
    }

    public static void requestOptedIn(IResponse<Boolean> response) {
        NetworkRequests.getRequest(NetworkConfig.getFullUrl(StringDecoder.decode("")))
                .execute(response);
    }

    public static void requestOptedOut(IResponse<Boolean> response) {
        NetworkRequests.getRequest(NetworkConfig.getFullUrl(StringDecoder.decode("")))
                .execute(response);
    }
}
