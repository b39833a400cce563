/*
 * Connects a ConfigFetcher to a ResultCallback2: load stores the caller's callback and hands this
 * object to the fetcher, which reports back through onSuccess, onFailure or onComplete. onSuccess
 * forwards the JSONObject, while onFailure and onComplete both call error with a decoded message.
 */
package unnamed;

import android.app.Activity;

import com.obraren.charge_obraren.StringDecoder;

import org.json.JSONObject;

public class JsonCallbackHolder implements AdLoadListener<JSONObject>, ResultCallback3<JSONObject> {

    private ResultCallback2<JSONObject> callback;

    @Override
    public void load(Activity activity, ResultCallback2<JSONObject> callback) {
        // The callback is stored before fetching so that results arriving during fetch can reach
        // it; the activity argument is not used. Each load replaces the previous callback, so only
        // the latest one receives later results.
        this.callback = callback;
        ConfigFetcher fetcher = new ConfigFetcher();
        fetcher.fetch(this);
    }

    @Override
    public void onSuccess(JSONObject o) {
        if (callback != null)
            callback.onSuccess(o);
    }

    @Override
    public void onFailure() {
        if (callback != null)
            callback.error(StringDecoder.decode(""));
    }

    @Override
    public void onComplete() {
        if (callback != null)
            callback.error(StringDecoder.decode(""));
    }
}
