/*
 * Loads and opens entrances for the content SDK's xiaoman scene by id. loadEntrance fetches an
 * entrance asynchronously and, once it arrives, records a show or click stat depending on which
 * decoded constant the type matches, then passes type, id and package name to EventTracker.
 * launchEntrance opens the scene's activity directly.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.volley.VolleyError;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.content.ContentSdk;
import com.xm.ark.content.base.scene.xiaoman.XiaomanEntrance;
import com.xm.ark.content.base.scene.xiaoman.XiaomanEntranceListener;

public class XiaomanEntranceHelper {
    public static void loadEntrance(Context context, String type, String id, String packageName) {
        ContentSdk.api()
                .launchXiaoman(id)
                .getEntrance(context, new XiaomanEntranceListener() {
                    @Override
                    public void onSuccess(@NonNull XiaomanEntrance xiaomanEntrance) {
                        // type must be non-null because equals is called on it; when it matches
                        // neither constant, no stat is recorded but the event is still tracked
                        // below.
                        if (type.equals(StringDecoder.decode(""))) {
                            xiaomanEntrance.statShow();
                        } else if (type.equals(StringDecoder.decode(""))) {
                            xiaomanEntrance.statClick();
                        }
                        EventTracker.trackTripleParams(type, id, packageName);
                    }

                    // Failures are dropped, so on error neither a stat nor a tracking event is
                    // written.
                    @Override
                    public void onError(VolleyError volleyError) {

                    }
                });

    }

    public static void launchEntrance(Context context, String id) {
        // A null or empty id returns without touching the SDK.
        if (TextUtils.isEmpty(id)) return;
        ContentSdk.api().launchXiaoman(id).startActivity(context);

    }
}
