// Stand-in for the youbale charge library (vendor library, not on Maven Central): keeps the virtual-charging switch.
package com.youbale.chargelibrary;

import android.content.Context;

public class ChargeHelper {

    private static volatile ChargeHelper instance;

    private boolean virtualCharge;

    private ChargeHelper() {
    }

    public static ChargeHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (ChargeHelper.class) {
                if (instance == null) {
                    instance = new ChargeHelper();
                }
            }
        }
        return instance;
    }

    public void switchVirtualCharge(boolean on) {
        virtualCharge = on;
    }
}
