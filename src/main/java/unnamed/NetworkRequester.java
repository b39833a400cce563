/*
 * Sends one HTTP request through the HttpClient builder, adding the three integers as named
 * parameters in order, and passes the given IResponse to enqueue to receive the result.
 */
package unnamed;

import com.obraren.charge_obraren.StringDecoder;
import com.obraren.tool.network.HttpClient;
import com.obraren.tool.network.NetworkConfig;
import com.obraren.tool.network.response.IResponse;

public class NetworkRequester {

    public static void postThreeParams(int param1, int param2, int param3, IResponse response) {
        HttpClient.request(NetworkConfig.fromUrl(StringDecoder.decode("")))
                .addParam(StringDecoder.decode(""), param1)
                .addParam(StringDecoder.decode(""), param2)
                .addParam(StringDecoder.decode(""), param3)
                .enqueue(response);
    }

}
