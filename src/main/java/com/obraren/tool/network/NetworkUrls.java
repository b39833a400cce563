/*
 * Forwards to NetworkConfig to prefix a path with the base url.
 */
package com.obraren.tool.network;

public class NetworkUrls {

    public static String buildUrl(String path) {
        return NetworkConfig.buildUrl(path);
    }
}
