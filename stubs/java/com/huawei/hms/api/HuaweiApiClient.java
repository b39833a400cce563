// Stand-in for the Huawei Mobile Services client (com.huawei.hms.api). HMS is not available here.
package com.huawei.hms.api;

public abstract class HuaweiApiClient {
}
