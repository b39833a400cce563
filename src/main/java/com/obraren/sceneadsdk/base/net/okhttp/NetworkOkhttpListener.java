/*
 * Forwards each lifecycle event of an OkHttp call to RequestTimingRegistry, keyed by the request
 * URL, so that per-phase timestamps are recorded. OkHttp asks the factory from get() for a
 * listener per call, so mUrl belongs to a single call. callStart captures the URL first, and every
 * later event uses it to find the RequestTiming that RequestTimingRegistry.registerUrl created. A
 * URL without such an entry has its events dropped. Connection failure, acquisition and release
 * are passed to the superclass only and record no time.
 */
package com.obraren.sceneadsdk.base.net.okhttp;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 监听，用来统计耗时
 */
public class NetworkOkhttpListener extends EventListener {

    /**
     * URL of this listener's call; it is set in callStart and used as the registry key by every
     * later event.
     */
    private String mUrl;

    /**
     * Returns a factory that creates a new listener for each Call, so concurrent calls do not
     * overwrite one another's mUrl.
     */
    public static Factory get() {
        return new Factory() {
            public EventListener create(Call call) {
                return new NetworkOkhttpListener();
            }
        };
    }

    @Override
    public void callEnd(Call call) {
        super.callEnd(call);
        // getCallDuration prefers this end time over the failure time.
        RequestTimingRegistry.notifyCallEnd(mUrl);
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        super.callFailed(call, ioe);
        // Failure time, which getCallDuration falls back to when no normal end was marked.
        RequestTimingRegistry.notifyCallFailed(mUrl);
    }

    @Override
    public void callStart(Call call) {
        super.callStart(call);
        // The URL must be stored before notifying, because this and all later notifications look
        // the timing up by it; the string is the full URL including its query.
        mUrl = call.request().url().toString();
        RequestTimingRegistry.notifyCallStart(mUrl);
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        RequestTimingRegistry.notifyConnectEnd(mUrl);
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        // A failed connect attempt records nothing, so unless a later attempt reaches connectEnd,
        // the end stays 0 and getConnectDuration clamps 0 minus the start to 0.
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);

    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        super.connectStart(call, inetSocketAddress, proxy);
        RequestTimingRegistry.notifyConnectStart(mUrl);
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        // Connection pool acquisition and release are not timed.
        super.connectionAcquired(call, connection);
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        super.connectionReleased(call, connection);
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        super.dnsEnd(call, domainName, inetAddressList);
        // Pairs with dnsStart to give getDnsDuration.
        RequestTimingRegistry.notifyDnsEnd(mUrl);
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        super.dnsStart(call, domainName);
        RequestTimingRegistry.notifyDnsStart(mUrl);
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        super.requestBodyEnd(call, byteCount);
        // Pairs with requestBodyStart; for requests without a body OkHttp fires neither event, so
        // the duration stays 0.
        RequestTimingRegistry.notifyRequestBodyEnd(mUrl);
    }

    @Override
    public void requestBodyStart(Call call) {
        super.requestBodyStart(call);
        RequestTimingRegistry.notifyRequestBodyStart(mUrl);
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        super.requestHeadersEnd(call, request);
        RequestTimingRegistry.notifyRequestHeadersEnd(mUrl);
    }

    @Override
    public void requestHeadersStart(Call call) {
        super.requestHeadersStart(call);
        RequestTimingRegistry.notifyRequestHeadersStart(mUrl);
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        super.responseBodyEnd(call, byteCount);
        // Pairs with responseBodyStart to give getResponseBodyDuration.
        RequestTimingRegistry.notifyResponseBodyEnd(mUrl);
    }

    @Override
    public void responseBodyStart(Call call) {
        super.responseBodyStart(call);
        RequestTimingRegistry.notifyResponseBodyStart(mUrl);
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        super.responseHeadersEnd(call, response);
        RequestTimingRegistry.notifyResponseHeadersEnd(mUrl);
    }

    @Override
    public void responseHeadersStart(Call call) {
        super.responseHeadersStart(call);
        RequestTimingRegistry.notifyResponseHeadersStart(mUrl);
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        super.secureConnectEnd(call, handshake);
        // Pairs with secureConnectStart; a plain HTTP call fires neither event, so
        // getSecureConnectDuration returns 0.
        RequestTimingRegistry.notifySecureConnectEnd(mUrl);
    }

    @Override
    public void secureConnectStart(Call call) {
        super.secureConnectStart(call);
        RequestTimingRegistry.notifySecureConnectStart(mUrl);
    }
}
