// Stand-in for the Mintegral ad SDK's tri-state setting (only the value the callers name).
package com.mbridge.msdk.out;

public enum MBMultiStateEnum {
    positive
}
