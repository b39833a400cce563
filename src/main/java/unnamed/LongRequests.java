/*
 * Two static helpers, each sending a RequestFactory request to a URL from NetworkConfig.buildUrl
 * and passing the Long result, or failure, to the given IResponse; they differ only in the path
 * argument.
 */
package unnamed;

import com.obraren.charge_obraren.StringDecoder;
import com.obraren.tool.network.NetworkConfig;
import com.obraren.tool.network.RequestFactory;
import com.obraren.tool.network.response.IResponse;

public class LongRequests {


    public static void postLong(IResponse<Long> response){

        RequestFactory.create(NetworkConfig.buildUrl(StringDecoder.decode("")))
                .execute(response);
    }

    public static void fetchLong(IResponse<Long> response){
        RequestFactory.create(NetworkConfig.buildUrl(StringDecoder.decode("")))
                .execute(response);
    }
}
