/*
 * Sends a request through a BaseNetController and turns the outcome into a RequestResult for the
 * caller's callback. The body comes from creatParameter, and a JSON response is parsed with Gson
 * into the caller's model class. Errors split two ways: a QuavafenServerError still yields a model
 * carrying the error code, and any other error yields a failure result.
 */
package com.xm.ark.base.net;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONObject;

import unnamed.ParamFiller;
import unnamed.RequestResult;

public class RequestUtil {

    public static <T extends BaseModel> void request(BaseNetController baseNetController, Object tag, int method, String module, final Class<T> classType, @Nullable ParamFiller<JSONObject> dataFill, @NonNull final ParamFiller<RequestResult<T>> callback) {
        baseNetController.requestBuilder()
                .Url(baseNetController.getUrl(module))
                .Json(creatParameter(dataFill))
                .Success(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        // Any exception here is caught and reported as a failure, including one
                        // thrown by the callback itself. In that case the callback is invoked a
                        // second time, with the failure.
                        try {
                            Gson gson = new GsonBuilder().create();
                            BaseModel httpResultModel = gson.fromJson(jsonObject.toString(), classType);
                            httpResultModel.setSuccess(true);
                            callback.accept(RequestResult.success(classType.cast(httpResultModel)));
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.accept(RequestResult.failure());
                        }
                    }
                }).Fail(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                if (volleyError instanceof QuavafenServerError) {
                    try {
                        // A server error still produces a success result: the model is built
                        // through its no-arg constructor, given the error code and marked
                        // unsuccessful. If the class cannot be instantiated, control falls through
                        // to the plain failure below.
                        BaseModel httpResultModel = (T) classType.newInstance();
                        QuavafenServerError serverError = (QuavafenServerError) volleyError;
                        httpResultModel.setCode(serverError.getErrorCode());
                        httpResultModel.setSuccess(false);
                        callback.accept(RequestResult.success(classType.cast(httpResultModel)));
                        return;
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
                callback.accept(RequestResult.failure());
            }
        }).Method(method).build().request();
    }

    public static <T> void post(Object tag, String module, final Class<T> classType,
                                ParamFiller<JSONObject> jsonParamfiller,
                                ParamFiller<RequestResult<T>> callback) {

    }

    private static JSONObject creatParameter(@Nullable ParamFiller<JSONObject> dataFill) {
        JSONObject jsonObject = new JSONObject();
        // A null filler gives an empty object. An exception from the filler is printed, and the
        // object comes back with whatever fields were set before the exception.
        if (dataFill == null) {
            return jsonObject;
        }

        try {
            dataFill.accept(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
