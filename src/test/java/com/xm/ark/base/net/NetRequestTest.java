/*
 * Exercises the network layer against a local Volley queue whose network either hands back a set
 * response or fails to connect. Raw requests report parsed data or an error, and model requests
 * report one result wrapping a model. A real ad-position config request reports its failure on the
 * main thread. Each helper builds a Server, waits by pumping the main looper, then stops the
 * queue.
 */
package com.xm.ark.base.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.NoCache;
import com.obraren.step_obraren.StringDecoder;
import com.xm.ark.adcore.ad.controller.AdController;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.ConfigLoadListener;
import com.xm.ark.base.utils.FileUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import unnamed.RequestResult;

@RunWith(RobolectricTestRunner.class)
public class NetRequestTest {

    /** status, message and data are read under hidden keys, all "" here */
    private static final String KEY = StringDecoder.decode("");

    private Server server;

    @After
    public void stopServer() {
        if (server != null) {
            server.queue.stop();
        }
    }

    @Test
    public void adPositionConfigRequestEndsInItsErrorCallbackOnTheMainThread() {
        // what an ad worker does on load: the request is signed, goes to Volley, and fails (the host is hidden)
        AtomicReference<Thread> thread = new AtomicReference<>();
        AtomicReference<String> message = new AtomicReference<>();
        AdController.getInstance(RuntimeEnvironment.getApplication()).loadPositionConfig(null, "1", new ConfigLoadListener() {
            @Override
            public void onLoadSuccess(PositionConfigBean config) {
                throw new AssertionError("no server answers here");
            }

            @Override
            public void onLoadFailed(int code, String msg) {
                message.set(msg);
                thread.set(Thread.currentThread());
            }
        });
        await(() -> thread.get() != null);
        // The failure must reach the listener on the main looper's thread, not on a network
        // thread.
        assertSame(Looper.getMainLooper().getThread(), thread.get());
        assertNotNull(message.get());
    }

    @Test
    public void answersAreReadByStatusMessageAndDataAndMayBeGzipped() throws Exception {
        // an object under the key reads as status 0 (success) and is the data
        JSONObject data = new JSONObject().put("coin", 5);
        byte[] ok = new JSONObject().put(KEY, data).toString().getBytes(StandardCharsets.UTF_8);
        assertEquals(data.toString(), String.valueOf(request(new NetworkResponse(ok))));
        // The same body gzipped reads the same, so the parsing side recognises and unpacks
        // compressed bytes.
        assertEquals(data.toString(), String.valueOf(request(new NetworkResponse(FileUtil.getGZIPBytes(ok)))));

        // another status: a server error carrying the code and the message
        Object failed = request(new NetworkResponse(new JSONObject().put(KEY, -3).toString().getBytes(StandardCharsets.UTF_8)));
        assertTrue(failed instanceof QuavafenServerError);
        assertEquals(-3, ((QuavafenServerError) failed).getErrorCode());
        // With every key the same, the -3 stored under it is both the status and, read as text,
        // the message.
        assertEquals("-3", ((QuavafenServerError) failed).getMessage());

        // not JSON
        assertTrue(request(new NetworkResponse("<html>".getBytes(StandardCharsets.UTF_8))) instanceof ParseError);
    }

    @Test
    public void modelRequestsAnswerOnceWithTheModelOrAFailure() throws Exception {
        byte[] ok = new JSONObject().put(KEY, new JSONObject().put("coin", 5)).toString().getBytes(StandardCharsets.UTF_8);
        List<RequestResult<Coin>> results = post(new NetworkResponse(ok));
        assertEquals(1, results.size());
        assertTrue(results.get(0).isSuccess());
        // The outer result says the request went through; the model's own isSuccess follows the
        // status, and coin is filled from the data object.
        assertTrue(results.get(0).getData().isSuccess());
        assertEquals(5, results.get(0).getData().coin);

        // a server error gives a model with the server's code
        results = post(new NetworkResponse(new JSONObject().put(KEY, -3).toString().getBytes(StandardCharsets.UTF_8)));
        assertEquals(1, results.size());
        assertFalse(results.get(0).getData().isSuccess());
        assertEquals(-3, results.get(0).getData().getCode());

        // no answer at all
        results = post(null);
        assertEquals(1, results.size());
        assertFalse(results.get(0).isSuccess());
        assertNull(results.get(0).getData());
    }

    /**
     * Model read from the data object; its coin field takes the value stored under "coin".
     */
    public static class Coin extends BaseModel {
        int coin;
    }

    /** the data the request hands on, or its error */
    private Object request(NetworkResponse answer) {
        server = new Server(answer);
        AtomicReference<Object> result = new AtomicReference<>();
        // Success and failure both store into the one reference, so either ends the wait, and the
        // type of the stored value tells which happened.
        server.requestBuilder().Url(server.getUrl("")).Success(result::set).Fail(result::set).build().request();
        await(() -> result.get() != null);
        // Stopping here ends the dispatcher thread before the next call builds another Server.
        server.queue.stop();
        return result.get();
    }

    private List<RequestResult<Coin>> post(NetworkResponse answer) {
        server = new Server(answer);
        List<RequestResult<Coin>> results = new ArrayList<>();
        // The parameter lambda adds nothing, and each delivered result is appended, so the size
        // checks count how many times the callback ran.
        server.post(null, "", Coin.class, params -> { }, results::add);
        await(() -> !results.isEmpty());
        server.queue.stop();
        return results;
    }

    private static void await(BooleanSupplier done) {
        // Allows up to 300 rounds of 10 ms, about three seconds; each round runs whatever is
        // posted to the paused main looper, where delivered results may be waiting.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Checked once more after the loop so that a timeout fails the test instead of returning
        // an unset result.
        assertTrue(done.getAsBoolean());
    }

    /** a net controller whose server gives the answer at hand (none: no connection) */
    private static final class Server extends BaseNetController {
        final RequestQueue queue;

        Server(NetworkResponse answer) {
            super(RuntimeEnvironment.getApplication());
            // The Network lambda ignores the request and returns the same response every time, or
            // throws NoConnectionError when none was given. One dispatcher thread serves the
            // queue, and NoCache sends every call down the network path.
            queue = new RequestQueue(new NoCache(), request -> {
                if (answer == null) {
                    throw new NoConnectionError();
                }
                return answer;
            }, 1);
            queue.start();
            // Replacing the controller's queue sends its requests to this queue instead.
            mRequestQueue = queue;
        }

        @Override
        protected String getFunName() {
            return StringDecoder.decode("");
        }
    }
}
