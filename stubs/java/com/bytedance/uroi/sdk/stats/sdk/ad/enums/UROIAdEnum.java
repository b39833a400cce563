// Stand-in for the ByteDance UROI ad-statistics SDK's enums (only the values the callers name).
package com.bytedance.uroi.sdk.stats.sdk.ad.enums;

public class UROIAdEnum {

    public enum Operate {
        ad_request, ad_fill, ad_show, ad_click
    }

    public enum ADN {
    }

    public enum Channel {
    }

    public enum UnionType {
    }
}
