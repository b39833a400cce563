/*
 * Keeps a static map from URL to RequestTiming and forwards each notify call to the matching mark
 * method. registerUrl must run for a URL before its call starts; notify calls for a URL with no
 * entry are ignored. Keys are exact URL strings, so registering a URL again replaces its earlier
 * timing, and calls to the same URL share one entry. getTiming returns the record for reading
 * afterwards.
 */
package com.obraren.sceneadsdk.base.net.okhttp;

import com.obraren.charge_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class RequestTimingRegistry {

    /**
     * Keyed by the URL string given to registerUrl, which must equal the string
     * NetworkOkhttpListener builds in callStart for events to land.
     */
    private static Map<String, RequestTiming> timingsByUrl = new HashMap<>();

    public static void notifyCallEnd(String url) {
        RequestTiming timing = timingsByUrl.get(url);
        if (timing != null) {
            timing.markCallEnd();
        }
    }

    public static void notifyConnectEnd(String url) {
        RequestTiming timing = timingsByUrl.get(url);
        if (timing != null) {
            timing.markConnectEnd();
        }
    }

    public static void notifyResponseBodyEnd(String url) {
        RequestTiming timing = timingsByUrl.get(url);
        if (timing != null) {
            timing.markResponseBodyEndTime();
        }
    }

    public static void notifyRequestBodyEnd(String url) {
        RequestTiming timing = timingsByUrl.get(url);
        if (timing != null) {
            timing.markRequestBodyEnd();
        }
    }

    public static void notifyResponseHeadersStart(String url) {
        RequestTiming timing = timingsByUrl.get(url);
        if (timing != null) {
            timing.markResponseHeadersStart();
        }
    }

    public static void notifyRequestHeadersEnd(String url) {
        RequestTiming timing = timingsByUrl.get(url);
        if (timing != null) {
            timing.markRequestHeadersEnd();
        }
    }

    public static void notifyDnsStart(String url) {
        RequestTiming timing = timingsByUrl.get(url);
        if (timing != null) {
            timing.markDnsStart();
        }
    }

    /**
     * Returns null for a URL that was never registered.
     */
    public static RequestTiming getTiming(String url) {
        return timingsByUrl.get(url);
    }

    public static void notifySecureConnectStart(String url) {
        RequestTiming timing = timingsByUrl.get(url);
        if (timing != null) {
            timing.markSecureConnectStart();
        }
    }

    /**
     * Marks the start only when registerUrl already created an entry; the same null check guards
     * every notify method.
     */
    public static void notifyCallStart(String url) {
        RequestTiming timing = timingsByUrl.get(url);
        if (timing != null) {
            timing.markCallStart();
        }
    }

    public static void notifyResponseHeadersEnd(String url) {
        RequestTiming timing = timingsByUrl.get(url);
        if (timing != null) {
            timing.markResponseHeadersEnd();
        }
    }

    /**
     * Creates a fresh timing, replacing any earlier one for the same URL, and takes the request id
     * from the URL.
     */
    public static void registerUrl(String url) {
        RequestTiming timing = new RequestTiming();
        // StringTokenizer treats the decoded string as a set of delimiter characters and splits
        // the whole URL on any of them, dropping the delimiters.
        StringTokenizer st = new StringTokenizer(url, StringDecoder.decode("Eh4="), false);
        long requestId = 0;
        // Only the first token with the expected prefix is parsed; 0 if none or invalid
        while (st.hasMoreTokens()) {
            String kv = st.nextToken();
            // The first token starting with the decoded prefix is used; replace removes every
            // occurrence of that prefix before parsing, and a parse failure leaves the id at 0 but
            // still ends the search.
            if (kv != null && kv.startsWith(StringDecoder.decode("X1wP"))) {
                try {
                    requestId = Long.parseLong(kv.replace(StringDecoder.decode("X1wP"), ""));
                } catch (Exception ignored) {
                }
                break;
            }
        }
        timing.setRequestId(requestId);
        // Stored only after the id is set, so readers never see an entry without its id.
        timingsByUrl.put(url, timing);
    }

    public static void notifyRequestHeadersStart(String url) {
        RequestTiming timing = timingsByUrl.get(url);
        if (timing != null) {
            timing.markRequestHeadersStart();
        }
    }

    public static void notifyResponseBodyStart(String url) {
        RequestTiming timing = timingsByUrl.get(url);
        if (timing != null) {
            timing.markResponseBodyStart();
        }
    }

    public static void notifyRequestBodyStart(String url) {
        RequestTiming timing = timingsByUrl.get(url);
        if (timing != null) {
            timing.markRequestBodyStart();
        }
    }

    public static void notifySecureConnectEnd(String url) {
        RequestTiming timing = timingsByUrl.get(url);
        if (timing != null) {
            timing.markSecureConnectEnd();
        }
    }

    public static void notifyConnectStart(String url) {
        RequestTiming timing = timingsByUrl.get(url);
        if (timing != null) {
            timing.markConnectStart();
        }
    }

    /**
     * The failure time lets getCallDuration and getEndTime fall back when no normal end was
     * marked.
     */
    public static void notifyCallFailed(String url) {
        RequestTiming timing = timingsByUrl.get(url);
        if (timing != null) {
            timing.markCallFailed();
        }
    }

    public static void notifyDnsEnd(String url) {
        RequestTiming timing = timingsByUrl.get(url);
        if (timing != null) {
            timing.markDnsEnd();
        }
    }
}
