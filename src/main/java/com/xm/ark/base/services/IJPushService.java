/*
 * Declares a module service for initialization with a debug flag, binding a registration ID,
 * looking up the registration ID and a detail activity class, a success notification, and SDK
 * version queries. The nested EmptyService answers the first five calls with an info-level log,
 * returning null where a value is expected. The two version methods skip the log and return -1 and
 * null.
 */
package com.xm.ark.base.services;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.base.IModuleService;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecoder;

public interface IJPushService extends IModuleService {
    @Keep
    final class EmptyService extends BaseModuleService implements IJPushService {


        /**
         * Logged at info level here, unlike the warning level used by the other EmptyService
         * classes in this package.
         */
        private static final String ERROR_MSG = StringDecoder.decode("");
        private static final String TAG = StringDecoder.decode("");

        @Override
        public void initJPush(Context context, boolean debug) {
            LogUtils.logi(TAG, ERROR_MSG);
        }

        @Override
        public void bindingRegistrationID(String registrationID) {
            LogUtils.logi(TAG, ERROR_MSG);
        }

        @Nullable
        @Override
        public Class<? extends Activity> getDetailActivity() {
            LogUtils.logi(TAG, ERROR_MSG);
            // Null is allowed by the @Nullable contract, so callers must null-check the class
            // before using it.
            return null;
        }

        @Nullable
        @Override
        public String getRegistrationID(Context context) {
            LogUtils.logi(TAG, ERROR_MSG);
            return null;
        }

        @Override
        public void miPushSucceed(Context context) {
            LogUtils.logi(TAG, ERROR_MSG);
        }

		@Override
		public int getSDKVersionCode() {
			// -1 and the null name below are returned without any log, unlike the other methods.
			return -1;
		}

		@Override
		public String getSDKVersionName() {
			return null;
		}
    }

    /**
     * init JPush
     *
     * @param context
     * @param isDebug 是否开启debug模式
     */
    void initJPush(Context context, boolean isDebug);

    /**
     * 通知SDK注册状态
     *
     * @param registrationId 注册ID
     */
    void bindingRegistrationID(String registrationId);

    @Nullable
    Class<? extends Activity> getDetailActivity();

    @Nullable
    String getRegistrationID(Context context);

    void miPushSucceed(Context context);
    
    int getSDKVersionCode();
    
    String getSDKVersionName();
}
