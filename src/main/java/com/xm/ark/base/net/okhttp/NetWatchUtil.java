/*
 * Keeps a process-wide map from a request key to a RequestTiming that records when each phase of a
 * network call happens. createWatch must run first for a key. It makes the timing object and
 * parses a numeric request id out of the key. Each save method then looks the key up and marks one
 * phase: call start, end or failure, DNS, connect, secure connect, request headers or body, or
 * response headers or body. A key that was never watched is ignored. Nothing in this class removes
 * entries.
 */
package com.xm.ark.base.net.okhttp;

import com.obraren.sceneadsdk.base.net.okhttp.RequestTiming;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Description: 网络监测，管理全局的 RequestTiming
 */
public class NetWatchUtil {
    /**
     * Keyed by the full string passed to createWatch; calling createWatch again with the same key
     * replaces the earlier timing object.
     */
    private static Map<String, RequestTiming> sMap = new HashMap<>();

    /**
     * 创建监测
     */
    public static void createWatch(String key) {
        // The key is split on a decoded set of delimiter characters. The first token that starts
        // with a decoded prefix has every occurrence of that prefix removed, and the rest is
        // parsed as a long, which becomes the request id.
        RequestTiming netWatchBean = new RequestTiming();
        StringTokenizer stringTokenizer = new StringTokenizer(key, StringDecoder.decode("Eh4="));
        long duration = 0;
        while (stringTokenizer.hasMoreTokens()) {
            String token = stringTokenizer.nextToken();
            if (token != null && token.startsWith(StringDecoder.decode("X1wP"))) {
                try {
                    // If the remainder is not a valid long, the id stays 0. The loop still stops
                    // at this first matching token and does not try later ones.
                    duration = Long.parseLong(token.replace(StringDecoder.decode("X1wP"), ""));
                } catch (Exception e) {
                    // ignored
                }
                break;
            }
        }
        // A key with no matching token also gets request id 0.
        netWatchBean.setRequestId(duration);
        sMap.put(key, netWatchBean);
    }

    /**
     * Returns null for a key that was never passed to createWatch.
     */
    public static RequestTiming getWatchBean(String key) {
        return sMap.get(key);
    }

    /**
     * This and every save method below do nothing when the key has no entry, so phase events for
     * keys that were never watched are dropped silently.
     */
    public static void saveCallEnd(String key) {
        RequestTiming netWatchBean = sMap.get(key);
        if (netWatchBean != null) {
            netWatchBean.markCallEnd();
        }
    }

    public static void saveCallFail(String key) {
        RequestTiming netWatchBean = sMap.get(key);
        if (netWatchBean != null) {
            netWatchBean.markCallFailed();
        }
    }

    public static void saveCallStart(String key) {
        RequestTiming netWatchBean = sMap.get(key);
        if (netWatchBean != null) {
            netWatchBean.markCallStart();
        }
    }

    public static void saveConnectEnd(String key) {
        RequestTiming netWatchBean = sMap.get(key);
        if (netWatchBean != null) {
            netWatchBean.markConnectEnd();
        }
    }

    public static void saveConnectStart(String key) {
        RequestTiming netWatchBean = sMap.get(key);
        if (netWatchBean != null) {
            netWatchBean.markConnectStart();
        }
    }

    public static void saveDnsEnd(String key) {
        RequestTiming netWatchBean = sMap.get(key);
        if (netWatchBean != null) {
            netWatchBean.markDnsEnd();
        }
    }

    public static void saveDnsStart(String key) {
        RequestTiming netWatchBean = sMap.get(key);
        if (netWatchBean != null) {
            netWatchBean.markDnsStart();
        }
    }

    public static void saveRequestBodyEnd(String key) {
        RequestTiming netWatchBean = sMap.get(key);
        if (netWatchBean != null) {
            netWatchBean.markRequestBodyEnd();
        }
    }

    public static void saveRequestBodyStart(String key) {
        RequestTiming netWatchBean = sMap.get(key);
        if (netWatchBean != null) {
            netWatchBean.markRequestBodyStart();
        }
    }

    public static void saveRequestHeadersEnd(String key) {
        RequestTiming netWatchBean = sMap.get(key);
        if (netWatchBean != null) {
            netWatchBean.markRequestHeadersEnd();
        }
    }

    public static void saveRequestHeadersStart(String key) {
        RequestTiming netWatchBean = sMap.get(key);
        if (netWatchBean != null) {
            netWatchBean.markRequestHeadersStart();
        }
    }

    /**
     * Marks the end of the response body through the EndTime-named marker on RequestTiming.
     */
    public static void saveResponseBodyEnd(String key) {
        RequestTiming netWatchBean = sMap.get(key);
        if (netWatchBean != null) {
            netWatchBean.markResponseBodyEndTime();
        }
    }

    public static void saveResponseBodyStart(String key) {
        RequestTiming netWatchBean = sMap.get(key);
        if (netWatchBean != null) {
            netWatchBean.markResponseBodyStart();
        }
    }

    public static void saveResponseHeadersEnd(String key) {
        RequestTiming netWatchBean = sMap.get(key);
        if (netWatchBean != null) {
            netWatchBean.markResponseHeadersEnd();
        }
    }

    public static void saveResponseHeadersStart(String key) {
        RequestTiming netWatchBean = sMap.get(key);
        if (netWatchBean != null) {
            netWatchBean.markResponseHeadersStart();
        }
    }

    public static void saveSecureConnectEnd(String key) {
        RequestTiming netWatchBean = sMap.get(key);
        if (netWatchBean != null) {
            netWatchBean.markSecureConnectEnd();
        }
    }

    public static void saveSecureConnectStart(String key) {
        RequestTiming netWatchBean = sMap.get(key);
        if (netWatchBean != null) {
            netWatchBean.markSecureConnectStart();
        }
    }

}
