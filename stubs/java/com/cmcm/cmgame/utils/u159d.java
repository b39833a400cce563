// Stand-in for the Cheetah game SDK's (obfuscated) HTTP helper: reaches no server; a GET answers
// an empty body and a POST no response.
package com.cmcm.cmgame.utils;

import java.util.Map;

public class u159d {

    /** GET url, answer body */
    public static String ᄪ(String url, Map<String, String> params, Map<String, String> headers) {
        return "";
    }

    /** POST params to url, answer parsed into type */
    public static <T> T ᘁ(String url, Map<String, Object> params, Class<T> type) {
        return null;
    }
}
