/*
 * Builds the JSON text of an app request by adding app, device, client version, token, uid and
 * restore fields to the inherited json object, then serializing it. Each call also adds a fresh
 * time stamp and a random request id, so no two calls produce the same body.
 */
package unnamed;

import android.content.Context;

import com.cmcm.cmgame.utils.u123a;
import com.cmcm.cmgame.utils.u12de;
import com.cmcm.cmgame.utils.u191b;

import java.util.Random;

public class AppRequestBody extends JsonHolder {

    /**
     * The id is the current time in milliseconds in hex, a dash, then a random non-negative int in
     * hex; for example, 1000 ms and a random 255 give "3e8-ff".
     */
    private String generateRequestId() {
        return Long.toHexString(System.currentTimeMillis())
                + "-" + Integer.toHexString(new Random().nextInt(Integer.MAX_VALUE));
    }

    @Override
    public String toJsonString() {
        Context appContext = u123a.Ỻ();
        json.addProperty("app_id", u123a.ⶎ());
        json.addProperty("device_id", u12de.Ϸ(appContext));
        json.addProperty("client_ver", Integer.toString(u191b.ᘁ(appContext)));
        json.addProperty("client_cn", "");
        json.addProperty("client_iid", u123a.ᱝ());
        json.addProperty("token", TokenManager.getInstance().getToken());
        json.addProperty("uid", Long.toString(u123a.ᤛ()));
        json.addProperty("restore_payload", TokenManager.getInstance().getRestorePayload());
        // Whole seconds since the epoch, because integer division drops the milliseconds: 12345 ms
        // gives "12".
        json.addProperty("echo_token", Long.toString(System.currentTimeMillis() / 1000L));
        json.addProperty("access_key", "YOUR_ACCESS_KEY");
        json.addProperty("request_id", generateRequestId());
        return json.toString();
    }

}
