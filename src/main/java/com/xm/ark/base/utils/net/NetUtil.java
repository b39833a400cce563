/*
 * Two static network checks: whether the active network is available, and whether any network
 * interface has one of two decoded names, which isVPN treats as a VPN.
 */
package com.xm.ark.base.utils.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.obraren.step_obraren.StringDecoder;

import java.net.NetworkInterface;
import java.util.Collections;

public class NetUtil {

    /**
     * Returns false on a null context, a missing service or no active network; otherwise the
     * result is NetworkInfo.isAvailable for the active network.
     */
    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(""));
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            return false;
        }
        return networkInfo.isAvailable();
    }

    public static boolean isVPN() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (networkInterface.getName().equals(StringDecoder.decode("")) || networkInterface.getName().equals(StringDecoder.decode(""))) {
                    return true;
                }
            }
        } catch (Exception ex) {
            // Any failure while listing interfaces is printed, and the method falls through to
            // false.
            ex.printStackTrace();
        }
        return false;
    }
}
