/*
 * Callback pair for a request: a text error code with a message, or the parsed data of type T.
 */
package com.obraren.tool.network.response;

/**
 * 网络请求回调，在主线程回调
 */
public interface IResponse<T> {

    void onFailure(String code, String msg);

    void onSuccess(T data);
}
