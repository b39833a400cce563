package com.xm.ark.base.web;

/**
 * JS 调用的结果回传（包装 JS 桥的 CompletionHandler）
 */
public interface CompletionHandlerWrapper {

    void complete(String retValue);

    void complete();

    void setProgressData(String value);
}
