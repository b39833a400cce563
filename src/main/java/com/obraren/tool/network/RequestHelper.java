/*
 * Static factory that starts a POST request for a url.
 */
package com.obraren.tool.network;

public class RequestHelper {

    public static NetworkRequest newRequest(String url) {
        return new NetworkRequest(NetworkRequest.POST, url);
    }
}
