/*
 * Adds an onAdShowFailed overload that carries an ErrorInfo; implementers must supply both this
 * and the inherited no-argument form.
 */
package com.xm.ark.adcore.core;

import com.xm.ark.adcore.core.bean.ErrorInfo;

/**
 * 带展示失败原因的广告回调
 */
public interface IAdListener2 extends IAdListener {

    void onAdShowFailed(ErrorInfo errorInfo);
}
