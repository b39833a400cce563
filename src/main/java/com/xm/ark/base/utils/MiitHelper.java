/*
 * Fetches the device OAID through MdidSdkHelper.InitSdk and reports it, or an error code, to an
 * AppIdsUpdater. getDeviceIds first arms a 10-second timeout on the main looper, then calls the
 * SDK. Whichever path finishes first cancels or disarms the others by clearing requestOAIDHandler
 * and requestOAIDTimeoutRunnable, or _listener. These shared fields assume a single getDeviceIds
 * call per instance.
 */
package com.xm.ark.base.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecoder;

public class MiitHelper {

    /**
     * Set to null when the timeout fires, which makes a late successful OnSupport callback a
     * no-op.
     */
    private AppIdsUpdater _listener;
    public static final int CODE_SUCCESS = 200;
    public static final int CODE_TIMEOUT = 500;
    /**
     * Timeout in milliseconds, used as the postDelayed delay.
     */
    private static final long requestOAIDTimeout = 10000;

    /**
     * Non-null only while a timeout is pending; each reporting path removes the callback and nulls
     * both fields.
     */
    private Handler requestOAIDHandler;
    private Runnable requestOAIDTimeoutRunnable;


    public MiitHelper(AppIdsUpdater callback) {
        _listener = callback;
    }

    private int CallFromReflect(Context cxt) {
        return MdidSdkHelper.InitSdk(cxt, true, new IIdentifierListener() {
            @Override
            public void OnSupport(boolean isSupport, IdSupplier _supplier) {
                // A null supplier, unsupported device or empty OAID is reported as error 1008612,
                // after cancelling any pending timeout.
                if (_supplier == null || !_supplier.isSupported() || TextUtils.isEmpty(_supplier.getOAID())) {
                    if (requestOAIDHandler != null) {
                        requestOAIDHandler.removeCallbacks(requestOAIDTimeoutRunnable);
                        requestOAIDTimeoutRunnable = null;
                        requestOAIDHandler = null;
                    }
                    if (_listener != null) {
                        _listener.OnError(1008612);
                    }
                    return;
                }
                String oaid = _supplier.getOAID();
                // Success is delivered only while the listener is still set, so nothing is
                // reported after a timeout has already reported an error.
                if (_listener != null) {
                    if (requestOAIDHandler != null) {
                        requestOAIDHandler.removeCallbacks(requestOAIDTimeoutRunnable);
                        requestOAIDTimeoutRunnable = null;
                        requestOAIDHandler = null;
                    }
                    if (_listener != null) {
                        _listener.OnOAIDAvalid(oaid);
                    }
                    LogUtils.loge(null, StringDecoder.decode("") + oaid);
                }
            }
        });
    }

    public void getDeviceIds(Context cxt) {
        // Runs the timeout on the main thread regardless of the thread calling getDeviceIds.
        requestOAIDHandler = new Handler(Looper.getMainLooper());
        requestOAIDTimeoutRunnable = () -> {
            if (_listener == null) {
                return;
            }
            _listener.OnError(CODE_TIMEOUT);
            LogUtils.loge(null, StringDecoder.decode(""));
            _listener = null;
        };
        requestOAIDHandler.postDelayed(requestOAIDTimeoutRunnable, requestOAIDTimeout);

        // The preset code stands in when CallFromReflect throws, so an exception falls into the
        // immediate-error case below.
        int errCode = 1008615;
        try {
            errCode = CallFromReflect(cxt);
        } catch (Exception e) {

        }

        switch (errCode) {
            // Any other return code reports nothing now, leaving the result to the OnSupport
            // callback or the timeout.
            default:
                break;
            case 1008611:
            case 1008612:
            case 1008613:
            case 1008615:
                // These codes are reported at once with the same code, and the timeout is
                // cancelled so OnError is not called a second time.
                if (_listener != null) {
                    if (requestOAIDHandler != null) {
                        requestOAIDHandler.removeCallbacks(requestOAIDTimeoutRunnable);
                        requestOAIDTimeoutRunnable = null;
                        requestOAIDHandler = null;
                    }
                    LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode(""));
                    _listener.OnError(errCode);
                }
                break;
        }
    }

    /**
     * Receives the outcome: OnOAIDAvalid with a non-empty OAID, or OnError with CODE_TIMEOUT or an
     * SDK error code.
     */
    public interface AppIdsUpdater {
        void OnOAIDAvalid(@NonNull String oaid);

        void OnError(int code);
    }

}
