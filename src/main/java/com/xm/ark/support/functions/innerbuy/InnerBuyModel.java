/*
 * Sends the in-app purchase network calls: listing commodities, placing an order, checking an
 * order's status and fetching order history. Each public method turns its endpoint path into a
 * full URL with getUrl, using the commerce host from getHost. It then builds an optional JSON
 * body, fires a POST through SecurityNetRequest and hands the parsed JSONObject or the error to
 * the caller's Volley listeners. The class keeps no state of its own beyond the context held by
 * BaseNetController, so the calls can be made in any order, and results come back only through the
 * listeners.
 */
package com.xm.ark.support.functions.innerbuy;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class InnerBuyModel extends BaseNetController {
    /**
     * Endpoint paths, one per request method, each turned into a full URL by getUrl when the
     * request is made.
     */
    private static final String commodityListUrl = StringDecoder.decode("");
    private static final String orderUrl = StringDecoder.decode("");
    private static final String orderStatusUrl = StringDecoder.decode("");
    private static final String orderHistoryUrl = StringDecoder.decode("");

    /**
     * Protected, so instances come from this package or from subclasses, as InnerBuyPresenter
     * does.
     */
    protected InnerBuyModel(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    @Override
    protected String getHost() {
        // All four requests go to the commerce host returned here.
        return NetSeverUtils.getHostCommerceNew();
    }

    public void queryCommodityList(String appPacName,Response.Listener<JSONObject> success, Response.ErrorListener error) {
        String url = getUrl(commodityListUrl);
        // With a null or empty package name no body is built, and the request goes out with a null
        // JSON body instead of an empty object.
        JSONObject object = null;
        if (!TextUtils.isEmpty(appPacName)){
            object = new JSONObject();
            try {
                object.put(StringDecoder.decode(""),appPacName);
            }catch (JSONException e){}
        }
        // The cast relies on the builder returning a SecurityNetRequest, and nothing is sent until
        // request() is called below.
        SecurityNetRequest request = (SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(object)
                .Success(success)
                .Fail(error)
                .Method(Request.Method.POST)
                .build();
        request.request();
    }


    /**
     * Always sends a body, but org.json drops a key whose value is null, so a null commodityID
     * leaves that key out.
     */
    public void orderWithCommodity(String commodityID, int balance, Response.Listener<JSONObject> success, Response.ErrorListener error) {
        String url = getUrl(orderUrl);
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(""),commodityID);
            // balance is an int and is written as a JSON number.
            object.put(StringDecoder.decode(""),balance);
        } catch (JSONException e) {}

        SecurityNetRequest request = (SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(object)
                .Success(success)
                .Fail(error)
                .Method(Request.Method.POST)
                .build();
        request.request();
    }


    public void queryOrderStatus(String commodityID, Response.Listener<JSONObject> success, Response.ErrorListener error) {
        String url = getUrl(orderStatusUrl);
        JSONObject object = null;
        // As in queryCommodityList, an empty ID means no body at all rather than an empty object.
        if (!TextUtils.isEmpty(commodityID)){
            object = new JSONObject();
            try {
                object.put(StringDecoder.decode(""),commodityID);
            } catch (JSONException e) {}
        }

        SecurityNetRequest request = (SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(object)
                .Success(success)
                .Fail(error)
                .Method(Request.Method.POST)
                .build();
        request.request();
    }


    public void queryOrderHistoryList(Response.Listener<JSONObject> success, Response.ErrorListener error) {
        // Takes no input, so this request's body is always null.
        String url = getUrl(orderHistoryUrl);

        SecurityNetRequest request = (SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(null)
                .Success(success)
                .Fail(error)
                .Method(Request.Method.POST)
                .build();
        request.request();
    }

}
