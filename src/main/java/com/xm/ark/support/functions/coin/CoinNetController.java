/*
 * Exposes the coin endpoints as fire-and-forget POST requests whose Volley listeners receive the
 * server's JSON reply. Read and create calls send plain JSON bodies, most through the base class's
 * requestBuilder and getUserCoinInfo through SecurityNetRequest. The addCoin and subtractCoin
 * calls put their fields in an inner JSON object with a nonce from nextNonce and a cash value
 * rounded by roundHalfUpCoin. They AES-encrypt that object's text and send it as the one field of
 * the outer body through SecurityNetRequest. Every request method catches and prints its own
 * exceptions, so a failure before sending reaches neither listener.
 */
package com.xm.ark.support.functions.coin;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.SecurityNetRequest;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.encode.AESUtils;
import com.obraren.step_obraren.StringDecoder;

import java.math.BigDecimal;
import java.util.UUID;

import org.json.JSONObject;

public class CoinNetController extends BaseNetController {

    /**
     * 用于保证 nonce 的唯一性
     */
    private long nonceSeed = System.currentTimeMillis() + UUID.randomUUID().hashCode();
    /**
     * Each nonce is the previous one plus the current System.nanoTime reading, and the result
     * becomes the new seed. For example, a seed of 1000 and a nanoTime of 50 give 1050, and a
     * following nanoTime of 60 gives 1110. The seed itself starts from wall-clock time plus a
     * random UUID's hash.
     */
    private long nextNonce(){
        long nonce = nonceSeed + System.nanoTime();
        nonceSeed = nonce;
        return nonce;
    }

    protected CoinNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }




    /**
     * 生成金币
     * @param userId    用户ID
     * @param coin      金币数量。整型
     * @param listener  返回监听
     * @param errorListener 出错监听
     */
    public void generateCoin(String userId, int coin,
                             Response.Listener<JSONObject> listener,
                             Response.ErrorListener errorListener) {

        // Unlike addCoin, this sends the coin count and user id unencrypted and without a nonce,
        // through the base requestBuilder.
        String url = getUrl(StringDecoder.decode("")) ;
        try {

            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(""), coin);
            json.put(StringDecoder.decode(""), userId);

            requestBuilder()
                    .Url(url).Json(json).Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST).build()
                    .request();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    /**
     * 获取用户的金币信息
     * @param userId        所属用户
     * @param listener      返回监听
     * @param errorListener 出错监听
     */
    public void getUserCoinInfo(String userId, Response.Listener<JSONObject> listener,
                                Response.ErrorListener errorListener) {

        String url = getUrl(StringDecoder.decode(""));
        try {
            // Same plain body as getUserCoinDetailInfo, but sent through SecurityNetRequest's
            // builder instead of the base class's requestBuilder.
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(""), userId);
            ((SecurityNetRequest) SecurityNetRequest
                    .requestBuilder(mContext)
                    .Url(url)
                    .Json(json)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .build())
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取用户的金币详细信息
     * @param userId        所属用户
     * @param listener      返回监听
     * @param errorListener 出错监听
     */
    public void getUserCoinDetailInfo(String userId, Response.Listener<JSONObject> listener,
                                Response.ErrorListener errorListener) {

        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(""), userId);
            requestBuilder()
                    .Url(url).Json(json).Success(listener)
                    .Fail(errorListener).Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取金币配置
     * @param userId 所属用户
     */
    public void getCoinConfig(String userId,
                                        Response.Listener<JSONObject> listener,
                                        Response.ErrorListener errorListener) {
        // Sends only the user id, and how the reply is read is left entirely to the listener.
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(""), userId);
            requestBuilder()
                    .Url(url).Json(json).Success(listener)
                    .Fail(errorListener).Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取金币配置列表
     */
    public void getCoinConfigList(Response.Listener<JSONObject> listener,
                                 Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            // The body stays an empty JSON object, because this call takes no user or other
            // parameter.
            JSONObject json = new JSONObject();
            requestBuilder()
                    .Url(url).Json(json).Success(listener)
                    .Fail(errorListener).Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 增加金币,入参加密
     * @param userId        所属用户
     * @param coin          金币数量。整型
     * @param cash          现金
     * @param listener      返回监听
     * @param errorListener 出错监听
     */
    public void addCoin(String userId, int coin,
                                  Double cash,
                                  Response.Listener<JSONObject> listener,
                                  Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject json = new JSONObject();
            // The outer body carries only the encrypted text, and every real field goes into data,
            // which is serialized and encrypted as a whole.
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(""), coin);
            // A null cash leaves that field out. Otherwise it is rounded to three decimals and
            // sent as a string, so 1.2345 becomes "1.235".
            if(cash != null){
                data.put(StringDecoder.decode(""), roundHalfUpCoin(cash).toString());
            }
            data.put(StringDecoder.decode(""), userId);
            // A fresh nonce makes each encrypted payload differ even when coin, cash and user
            // repeat.
            data.put(StringDecoder.decode(""), nextNonce());

            // The plaintext payload, nonce included, goes to the verbose log before encryption.
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + data.toString());
            // If encryption throws, the catch below prints the exception and no request is sent.
            String encData = AESUtils.encrypt(data.toString());
            json.put(StringDecoder.decode(""), encData);
            SecurityNetRequest request = (SecurityNetRequest) SecurityNetRequest
                    .requestBuilder(mContext)
                    .Url(url).Json(json).Success(listener)
                    .Fail(errorListener).Method(Request.Method.POST)
                    .build();
            request.request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 减少金币,入参加密
     * @param userId        所属用户
     * @param coin          金币数量。整型
     * @param cash          现金
     * @param listener      返回监听
     * @param errorListener 出错监听
     */
    public void subtractCoin(String userId, int coin,
                            Double cash,
                            Response.Listener<JSONObject> listener,
                            Response.ErrorListener errorListener) {

        // Builds the same encrypted payload as the shorter addCoin, differing only in the endpoint
        // and in not logging the plaintext.
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject json = new JSONObject();
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(""), coin);
            if(cash != null){
                data.put(StringDecoder.decode(""), roundHalfUpCoin(cash).toString());
            }
            data.put(StringDecoder.decode(""), userId);
            data.put(StringDecoder.decode(""), nextNonce());
            String encData = AESUtils.encrypt(data.toString());
            json.put(StringDecoder.decode(""), encData);
            SecurityNetRequest request = (SecurityNetRequest) SecurityNetRequest
                    .requestBuilder(mContext)
                    .Url(url).Json(json).Success(listener)
                    .Fail(errorListener).Method(Request.Method.POST)
                    .build();
            request.request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * 增加金币，带上任务信息，入参加密
     * @param userId        所属用户
     * @param coin          金币
     * @param cash          现金
     * @param taskId        任务ID
     * @param limitCount    次数
     * @param listener      返回监听
     * @param errorListener 出错监听
     */
    public void addCoin(String userId, int coin,
                        Double cash,
                        String taskId,
                        Double taskRate,
                        String relationType,
                        String listTag,
                        String limitTimeStr,
                        String limitCount,
                        Response.Listener<JSONObject> listener,
                        Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject json = new JSONObject();
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(""), coin);
            if(cash != null){
                data.put(StringDecoder.decode(""), roundHalfUpCoin(cash).toString());
            }
            data.put(StringDecoder.decode(""), taskId);
            // taskRate is unboxed only when present, so a null rate is left out instead of causing
            // a NullPointerException.
            if(taskRate != null){
                data.put(StringDecoder.decode(""), taskRate.doubleValue());
            }
            // These string fields and userId are put without a null check, and JSONObject.put with
            // a null value removes the key, so a null one is simply absent from the payload.
            data.put(StringDecoder.decode(""), limitTimeStr);
            data.put(StringDecoder.decode(""), relationType);
            data.put(StringDecoder.decode(""), limitCount);
            data.put(StringDecoder.decode(""), listTag);
            data.put(StringDecoder.decode(""), userId);
            data.put(StringDecoder.decode(""), nextNonce());

            // Logs the whole plaintext, task fields included, before encryption, as the shorter
            // addCoin does.
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + data.toString());
            String encData = AESUtils.encrypt(data.toString());
            json.put(StringDecoder.decode(""), encData);
            SecurityNetRequest request = (SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext)
                    .Url(url).Json(json).Success(listener)
                    .Fail(errorListener).Method(Request.Method.POST)
                    .build();
            request.request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //获取一个四舍五入对象
    public BigDecimal roundHalfUpCoin(double cash){
        // BigDecimal.valueOf goes through the double's shortest decimal string, so 2.0005 rounds
        // half up to 2.001 instead of being pulled down by binary error. A value of 2.5 yields
        // 2.500. NaN or an infinity throws NumberFormatException, which the calling methods catch
        // and print.
        return BigDecimal.valueOf(cash).setScale(3, BigDecimal.ROUND_HALF_UP);
    }

}
