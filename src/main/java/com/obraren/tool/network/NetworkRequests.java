/*
 * Static factories for POST and GET requests to a url.
 */
package com.obraren.tool.network;

public class NetworkRequests {

    public static NetworkRequest postRequest(String url) {
        return new NetworkRequest(NetworkRequest.POST, url);
    }

    public static NetworkRequest getRequest(String url) {
        return new NetworkRequest(NetworkRequest.GET, url);
    }
}
