/*
 * Records per-phase timestamps of one HTTP call from SystemClock.elapsedRealtime, in milliseconds
 * since boot, and derives durations from pairs of them. Each mark method overwrites its field, so
 * a repeated phase keeps only its latest time. Each duration is end minus start, clamped at zero.
 * A phase whose end was never marked keeps 0 there and reports 0 rather than a negative value. The
 * request id is stored as given and takes no part in the durations.
 */
package com.obraren.sceneadsdk.base.net.okhttp;

import android.os.SystemClock;

public class RequestTiming {

    /**
     * Every timestamp field holds 0 until its mark method runs.
     */
    private long connectStart;
    private long callStart;
    private long connectEnd;
    private long responseBodyEnd;
    private long requestBodyEnd;
    private long responseHeadersStart;
    private long responseHeadersEnd;
    private long requestHeadersEnd;
    private long dnsStart;
    private long dnsEnd;
    private long secureConnectStart;
    private long secureConnectEnd;
    private long acquireTime;
    private long requestId;
    private long callFailed;
    private long callEnd;
    private long requestHeadersStart;
    private long responseBodyStart;
    private long requestBodyStart;

    public void markCallStart() {
        callStart = SystemClock.elapsedRealtime();
    }

    public long getCallStart() {
        return callStart;
    }

    public void markConnectStart() {
        connectStart = SystemClock.elapsedRealtime();
    }

    public void markDnsStart() {
        dnsStart = SystemClock.elapsedRealtime();
    }

    public void markDnsEnd() {
        dnsEnd = SystemClock.elapsedRealtime();
    }

    public void markSecureConnectStart() {
        secureConnectStart = SystemClock.elapsedRealtime();
    }

    public void markSecureConnectEnd() {
        secureConnectEnd = SystemClock.elapsedRealtime();
    }

    public void markRequestHeadersStart() {
        requestHeadersStart = SystemClock.elapsedRealtime();
    }

    public void markRequestHeadersEnd() {
        requestHeadersEnd = SystemClock.elapsedRealtime();
    }

    public void markRequestBodyStart() {
        requestBodyStart = SystemClock.elapsedRealtime();
    }

    public void markRequestBodyEnd() {
        requestBodyEnd = SystemClock.elapsedRealtime();
    }

    public void markResponseHeadersStart() {
        responseHeadersStart = SystemClock.elapsedRealtime();
    }

    public void markResponseHeadersEnd() {
        responseHeadersEnd = SystemClock.elapsedRealtime();
    }

    public void markResponseBodyStart() {
        responseBodyStart = SystemClock.elapsedRealtime();
    }

    public void markResponseBodyEndTime() {
        responseBodyEnd = SystemClock.elapsedRealtime();
    }

    public void markConnectEnd() {
        connectEnd = SystemClock.elapsedRealtime();
    }

    /**
     * Gives the normal end if marked, else the failure time, which is 0 if neither was marked.
     */
    public long getEndTime() {
        if (callEnd != 0) {
            return callEnd;
        }
        return callFailed;
    }

    public void setRequestId(long requestId) {
        this.requestId = requestId;
    }

    public void markCallFailed() {
        callFailed = SystemClock.elapsedRealtime();
    }

    public void markCallEnd() {
        callEnd = SystemClock.elapsedRealtime();
    }

    public long getRequestBodyDuration() {
        // Example: start 500 and no end gives 0 - 500 = -500, clamped to 0.
        return Math.max(0, requestBodyEnd - requestBodyStart);
    }

    public long getResponseHeadersDuration() {
        return Math.max(0, responseHeadersEnd - responseHeadersStart);
    }

    public long getResponseBodyDuration() {
        return Math.max(0, responseBodyEnd - responseBodyStart);
    }

    /**
     * Example: callStart 1000, callEnd 0 and callFailed 1800 give -1000, so the fallback yields
     * 800; with neither end marked the result is clamped to 0.
     */
    public long getCallDuration() {
        long duration = callEnd - callStart;
        // Falls back to the failure time when the call did not end normally
        if (duration <= 0) {
            duration = callFailed - callStart;
        }
        return Math.max(0, duration);
    }

    public long getDnsDuration() {
        return Math.max(0, dnsEnd - dnsStart);
    }

    public long getConnectDuration() {
        return Math.max(0, connectEnd - connectStart);
    }

    public long getSecureConnectDuration() {
        return Math.max(0, secureConnectEnd - secureConnectStart);
    }

    public long getRequestHeadersDuration() {
        return Math.max(0, requestHeadersEnd - requestHeadersStart);
    }

    public long getRequestId() {
        return requestId;
    }
}
