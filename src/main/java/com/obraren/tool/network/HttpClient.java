/*
 * Static shortcut that starts a POST request for the given url.
 */
package com.obraren.tool.network;

public class HttpClient {

    public static NetworkRequest request(String url) {
        return new NetworkRequest(NetworkRequest.POST, url);
    }
}
