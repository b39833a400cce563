/*
 * Sends a one-slot ad request through a shared network controller and hands the parsed reply to a
 * caller's listener. requestData wraps the token and position id in an AdResponse holding a single
 * AdImpInfo, converts it to an org.json object, and sends it to a URL built from getHost and
 * getFunName. The reply is parsed into BidResponse2 and passed to onSuccess; request errors and
 * JSON conversion errors go to onFail.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.core.AppContextHolder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetRequest;
import com.xm.ark.base.net.NetSeverUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BatchUploadController extends BaseNetController {

    // Lazily created singleton instance
    private static class SingletonHolder {
        /**
         * The holder idiom creates the instance on the first getInstance call, and the JVM makes
         * that one-time creation thread-safe.
         */
        private static final BatchUploadController INSTANCE = new BatchUploadController();
    }

    public static BatchUploadController getInstance() {
        return SingletonHolder.INSTANCE;
    }

    protected BatchUploadController() {
        // The context is read from AppContextHolder only once, when the singleton is first
        // created.
        super(AppContextHolder.getContext());
    }

    @Override
    protected String getHost() {
        return NetSeverUtils.getHost3();
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    public final void requestData(String sdkToken, String posId, ICommonRequestListener<BidResponse2> iCommonRequestListener) {
        try {
            String url = getUrl(StringDecoder.decode(""));
            AdResponse adResponse = new AdResponse();
            adResponse.sdkToken = sdkToken;
            AdResponse.AdImpInfo adImpInfo = new AdResponse.AdImpInfo();
            adImpInfo.posId = posId;
            List<AdResponse.AdImpInfo> arrayList = new ArrayList<AdResponse.AdImpInfo>();
            arrayList.add(adImpInfo);
            adResponse.adImpInfos = arrayList;
            // The round trip through a fastjson string turns the bean into the JSONObject form
            // that Json accepts; a JSONException here reaches onFail before any request is sent.
            JSONObject jsonObject = new JSONObject(JSON.toJSONString(adResponse));
            NetRequest.requestBuilder(mContext)
                    .Url(url)
                    .Json(jsonObject)
                    .Method(1)
                    .Success(object -> iCommonRequestListener.onSuccess(JSON.parseObject(object.toString(), BidResponse2.class)))
                    .Fail((VolleyError e) -> iCommonRequestListener.onFail(e.getMessage()))
                    .build()
                    .request();
        } catch (JSONException e) {
            iCommonRequestListener.onFail(e.getMessage());
        }
    }
}
