// Stand-in for the Tencent GDT ad SDK's multi-process flag.
package com.qq.e.ads.cfg;

public class MultiProcessFlag {

    public static void setMultiProcess(boolean multiProcess) {
    }
}
