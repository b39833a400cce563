/*
 * Declares a module service with one operation that starts a login authorization from an activity
 * and reports through an IAliCallback. The nested EmptyService satisfies it by only logging a
 * warning.
 */
package com.xm.ark.base.services;

import android.app.Activity;

import androidx.annotation.Keep;

import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.base.IModuleService;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecoder;

@Keep
public interface IAliLoginService extends IModuleService {

    /**
     * 调用支付宝登录授权方法
     * @param activity
     * @param aliCallback
     */
    void callAliLoginAuthorize(final Activity activity, IAliCallback aliCallback);

    @Keep
    final class EmptyService extends BaseModuleService implements IAliLoginService {

		public static final String ERROR_MSG = StringDecoder.decode("");

        @Override
        public void callAliLoginAuthorize(Activity using, IAliCallback aliCallback) {
            // The callback is never invoked, so a caller waiting on aliCallback gets no result
            // from this implementation.
            LogUtils.logw(null, ERROR_MSG);
        }
    }
}
