// Stand-in for the MSA OAID SDK (com.bun.miitmdid). The real SDK is a vendor AAR that is not
// available here; this stand-in behaves as on a device without OAID support: InitSdk answers
// with the SDK's "device not supported" code and never calls the listener.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {

    /**
     * The SDK's result code for a device that does not support OAID.
     */
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
