/*
 * Singleton that POSTs a JSON body with the scene ad id and the position id to the given URL. It
 * hands the parsed BidResponseBean, or the error message, to the listener.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.core.AppContextHolder;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 向竞价服务请求出价
 */
public class BiddingRequester {

    private static final BiddingRequester INSTANCE = new BiddingRequester();

    public static BiddingRequester getInstance() {
        return INSTANCE;
    }

    public void requestBid(String url, String sceneAdId, String positionId, ICommonRequestListener<BidResponseBean> listener) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), sceneAdId);
            json.put(StringDecoder.decode(""), positionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // On success, the response text is parsed into a BidResponseBean with fastjson before
        // onSuccess is called.
        NetRequest.requestBuilder(AppContextHolder.getContext())
                .Url(url)
                .Json(json)
                .Method(Request.Method.POST)
                .Success(response -> listener.onSuccess(JSON.parseObject(response.toString(), BidResponseBean.class)))
                .Fail(error -> listener.onFail(error.getMessage()))
                .build()
                .request();
    }
}
