// Stand-in for Huawei's HMS push agent (com.huawei.android.hms.agent.common). HMS is not
// available here: no client is ever connected.
package com.huawei.android.hms.agent.common;

import com.huawei.hms.api.HuaweiApiClient;

public class ApiClientMgr {

    public static final ApiClientMgr INST = new ApiClientMgr();

    public boolean isConnect(HuaweiApiClient client) {
        return false;
    }
}
