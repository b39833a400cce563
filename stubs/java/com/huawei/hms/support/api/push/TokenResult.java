// Stand-in for the Huawei push SDK (com.huawei.hms.support.api.push): the result of a token request.
package com.huawei.hms.support.api.push;

public class TokenResult {
}
