// Stand-in for the Tencent GDT (Youlianghui) ad SDK's entry point: init succeeds quietly.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {

    public static void init(Context context, String appId) {
    }
}
