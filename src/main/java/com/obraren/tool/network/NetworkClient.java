/*
 * Static entry points for starting requests: GET or POST NetworkRequest builders, or a NetRequest2
 * builder set to post the url.
 */
package com.obraren.tool.network;

import unnamed.NetRequest2;
import unnamed.RequestBuilder3;

public class NetworkClient {

    public static RequestBuilder3 newRequest(String url) {
        return new NetRequest2().post(url);
    }

    public static NetworkRequest get(String url) {
        return new NetworkRequest(NetworkRequest.GET, url);
    }

    public static NetworkRequest post(String url) {
        return new NetworkRequest(NetworkRequest.POST, url);
    }
}
