/*
 * Static factory that starts a POST request for a url.
 */
package com.obraren.tool.network;

public class RequestFactory {

    public static NetworkRequest create(String url) {
        return new NetworkRequest(NetworkRequest.POST, url);
    }
}
