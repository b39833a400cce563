/*
 * Lazily created singleton that sends a GET request to a configured endpoint with the push type as
 * a parameter and passes the reply to the caller's IResponse. The request runs through
 * NetworkRequests, and this class stores no result.
 */
package unnamed;

import android.content.Context;

import com.obraren.charge_obraren.StringDecoder;
import com.obraren.tool.network.NetworkConfig;
import com.obraren.tool.network.NetworkRequests;
import com.obraren.tool.network.response.IResponse;

/**
 * 应用审核（过审）状态：按推送类型询问服务端是否打开厂商推送，返回 JSON 文本
 */
public class AuditService {

    private static volatile AuditService instance;
    private final Context context;

    private AuditService(Context context) {
        // Only the application context is kept, so passing an Activity does not hold that Activity
        // inside the singleton.
        this.context = context.getApplicationContext();
    }

    public static AuditService getInstance(Context context) {
        if (instance == null) {
            synchronized (AuditService.class) {
                if (instance == null) {
                    instance = new AuditService(context);
                }
            }
        }
        return instance;
    }

    public void checkAudit(int pushType, IResponse<String> response) {
        NetworkRequests.getRequest(NetworkConfig.getFullUrl(StringDecoder.decode("")))
                .addParam(StringDecoder.decode(""), pushType)
                .execute(response);
    }
}
