/*
 * Implements the in-app purchase service on top of InnerBuyModel, turning raw JSON replies into
 * CallBackListener successes or CommonResp errors. Either the constructor that takes an
 * Application or init must run before any call, because both set the model and the application
 * that the callbacks use. Ordering goes furthest: the server reply carries an order ID and
 * encrypted order info, which is AES-decrypted and handed to the WeChat service to pay. Success is
 * reported only after payment succeeds. Volley failures on every call are mapped through
 * CommonResp.dealByVolleyError.
 */
package com.xm.ark.support.functions.innerbuy;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.beans.wx.IWXPayCallBack;
import com.xm.ark.base.services.IInnerBuyService;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.xm.ark.base.services.function.common.CommonResp;
import com.xm.ark.encode.AESUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class InnerBuyPresenter extends BaseModuleService implements IInnerBuyService {

    private InnerBuyModel model;
    private Application application;

    /**
     * Leaves model and application null, so init must be called before any request method.
     */
    public InnerBuyPresenter() {
    }

    public InnerBuyPresenter(Application application) {
        this.application = application;
        model = new InnerBuyModel(application);
    }

    @Override
    public void init(Application application) {
        super.init(application);
        // Replaces any model built by the constructor, so each init call yields a fresh model.
        this.application = application;
        model = new InnerBuyModel(application);
    }

    @Override
    public void orderWithCommodity(OrderConfig orderConfig, CallBackListener<OrderResult> callBackListener, CallBackErrorListener callBackErrorListener) {
        String commodityID = orderConfig.getCommodityID();
        // The commodity count is sent to the server through the model's balance parameter.
        int commodityNum = orderConfig.getCommodityNum();

        model.orderWithCommodity(commodityID, commodityNum, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A null reply is reported as error code -1, and the payment step is skipped.
                if(response == null) {
                    callBackErrorListener.onError(new CommonResp(-1, StringDecoder.decode("")));
                    return;
                }

                // optString returns an empty string for a missing key, so the reported orderId can
                // be empty.
                String orderId = response.optString(StringDecoder.decode(""));
                String encryOrderInfo = response.optString(StringDecoder.decode(""));

                try {
                    // Decryption, the service lookup and the pay call share one try block, so any
                    // exception from them becomes a -1 error instead of escaping the Volley
                    // callback.
                    String rawStr = AESUtils.decrypt(encryOrderInfo);
                    IWeChatService iWeChatService = ModuleService.getService(IWeChatService.class);
                    // The pay callbacks capture orderId, so the caller gets the ID only through
                    // paySuccess.
                    iWeChatService.pay(application, rawStr, new IWXPayCallBack() {
                        @Override
                        public void payFail(int errCode, String errMsg) {
                            // Payment failures pass on the WeChat error code and message
                            // unchanged.
                            callBackErrorListener.onError(new CommonResp(errCode, errMsg));
                        }

                        @Override
                        public void paySuccess() {
                            OrderResult orderResult = new OrderResult();
                            orderResult.setOrderId(orderId);
                            callBackListener.onSuccess(orderResult);
                        }
                    });
                } catch (Exception e) {
                    callBackErrorListener.onError(new CommonResp(-1, StringDecoder.decode("")));
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBackErrorListener.onError(CommonResp.dealByVolleyError(error));
            }
        });
    }

    @Override
    public void queryCommodityList(String APPPackName,CallBackListener<JSONArray> callBackListener, CallBackErrorListener callBackErrorListener) {
        model.queryCommodityList(APPPackName,new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // optJSONArray gives null when the key is missing or holds a non-array value, and
                // that case is reported as a -1 error.
                JSONArray data = response.optJSONArray(StringDecoder.decode(""));
                if(data != null) {
                    callBackListener.onSuccess(data);
                    return;
                }
                callBackErrorListener.onError(new CommonResp(-1, StringDecoder.decode("")));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBackErrorListener.onError(CommonResp.dealByVolleyError(error));
            }
        });
    }

    @Override
    public void queryOrderStatus(String orderId, final CallBackListener<OrderStatus> callBackListener, final CallBackErrorListener callBackErrorListener) {
        model.queryOrderStatus(orderId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // fastjson maps the whole reply onto OrderStatus, and a null result is reported as
                // -1.
                OrderStatus orderStatus = JSON.parseObject(response.toString(), OrderStatus.class);
                if(orderStatus != null){
                    callBackListener.onSuccess(orderStatus);
                } else {
                    callBackErrorListener.onError(new CommonResp(-1, StringDecoder.decode("")));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBackErrorListener.onError(CommonResp.dealByVolleyError(error));
            }
        });
    }

    @Override
    public void queryOrderHistoryList(CallBackListener<JSONArray> callBackListener, CallBackErrorListener callBackErrorListener) {
        model.queryOrderHistoryList(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Uses the same rule as the commodity list: only a present data array counts as
                // success.
                JSONArray data = response.optJSONArray(StringDecoder.decode(""));
                if(data != null) {
                    callBackListener.onSuccess(data);
                    return;
                }
                callBackErrorListener.onError(new CommonResp(-1, StringDecoder.decode("")));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBackErrorListener.onError(CommonResp.dealByVolleyError(error));
            }
        });
    }

    @Override
    public void queryCommodityList(CallBackListener<JSONArray> callBackListener, CallBackErrorListener callBackErrorListener) {
        // Passing null makes the model send no body, unlike a call that gives a package name.
        queryCommodityList(null,callBackListener,callBackErrorListener);
    }
}
