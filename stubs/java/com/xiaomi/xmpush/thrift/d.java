// Stand-in for an enum of the Xiaomi push SDK (com.xiaomi.xmpush.thrift; obfuscated name as the
// code uses it): the kinds of collected device data the code names.
package com.xiaomi.xmpush.thrift;

public enum d {
    DeviceInfoV2,
    DeviceBaseInfo
}
