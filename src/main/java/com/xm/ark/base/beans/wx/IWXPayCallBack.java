/*
 * Payment outcome: success with no data, or failure with code and message.
 */
package com.xm.ark.base.beans.wx;

/**
 * 微信支付结果回调
 */
public interface IWXPayCallBack {

    void paySuccess();

    void payFail(int errCode, String errMsg);
}
