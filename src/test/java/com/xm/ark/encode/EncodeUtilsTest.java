/*
 * Checks signRequestBody on SceneSdkBaseWebInterface, called as a web page would call it. The body
 * goes in a JSON object under KEY, and the answer comes back as a JSON string through a
 * CompletionHandler, with the signature read under the same key. The assertions fix the contract:
 * 64 lowercase hex characters, the same output for the same body, a different output for a changed
 * body, and an empty string for an empty body.
 */
package com.xm.ark.encode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.obraren.step_obraren.StringDecoder;
import com.xm.ark.adcore.web.SceneSdkBaseWebInterface;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import wendu.dsbridge.CompletionHandler;

@RunWith(RobolectricTestRunner.class)
public class EncodeUtilsTest {

    /** the page's parameter and the answer's field are hidden names, "" here */
    private static final String KEY = StringDecoder.decode("");

    @Test
    public void pageSignsARequestBodyWithAHexDigest() throws Exception {
        String sign = signFromPage("{\"a\":1}");
        // 64 hex characters are 32 bytes of digest; passing sign as the message shows the actual
        // value when the match fails.
        assertTrue(sign, sign.matches("[0-9a-f]{64}"));
        assertEquals(sign, signFromPage("{\"a\":1}"));
        assertNotEquals(sign, signFromPage("{\"a\":2}"));
        // nothing to sign
        assertEquals("", signFromPage(""));
    }

    /** the web page's signRequestBody call, answered through its completion handler */
    private static String signFromPage(String body) throws Exception {
        AtomicReference<String> answer = new AtomicReference<>();
        new SceneSdkBaseWebInterface(RuntimeEnvironment.getApplication(), null, null)
                .signRequestBody(new JSONObject().put(KEY, body), new CompletionHandler<String>() {
                    @Override
                    public void complete(String retValue) {
                        // The answer is read straight after the call with no waiting, so this
                        // relies on complete being called synchronously; a later answer would
                        // leave the reference null, and parsing it would fail.
                        answer.set(retValue);
                    }

                    @Override
                    public void complete() {
                    }

                    @Override
                    public void setProgressData(String value) {
                    }
                });
        return new JSONObject(answer.get()).getString(KEY);
    }
}
