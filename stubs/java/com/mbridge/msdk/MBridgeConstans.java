// Stand-in for the Mintegral ad SDK's constants (only those the callers name).
package com.mbridge.msdk;

public class MBridgeConstans {
    public static final String PLACEMENT_ID = "placement_id";
}
