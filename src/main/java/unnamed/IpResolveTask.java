/*
 * Fetches a URL on a background thread, reads the "real-ip" field of its JSON reply and posts the
 * value to the owner's handler as message code 3. A failed request, a body that isn't JSON, a
 * missing field or any exception in the background step all give null, and that null is still
 * posted. Once cancelled, the task neither fetches nor posts.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

class IpResolveTask extends AsyncTask<String, Object, String> {
    final TaskOwner owner;
    private boolean active = true;

    IpResolveTask(TaskOwner owner) {
        this.owner = owner;
    }


    /**
     * Returns null when the GET gives no body; getString throws for a missing key, and the catch
     * turns that into null as well.
     */
    private String parseRealIp(String ipResolveUrl) {
        String realIp = null;

        String data = HttpUtils.httpGet(ipResolveUrl, null);

        if (data != null) {
            try {
                JSONObject json = new JSONObject(data);
                realIp = json.getString("real-ip");
            } catch (JSONException e) {
            }
        }
        return realIp;
    }


    @Override
    protected String doInBackground(String... params) {
        return resolveInBackground(params);
    }

    @Override
    protected void onCancelled() {
        this.active = false;
    }

    @Override
    protected void onPostExecute(String ip) {
        deliverResult(ip);
    }



    protected void deliverResult(String result) {
        if (this.active) {
            Message msg = this.owner.handler.obtainMessage(3, result);
            this.owner.handler.sendMessage(msg);
        }
    }
    /**
     * Only the first URL is used; an empty array throws inside the try and yields null.
     */
    protected String resolveInBackground(String... ipResolveUrl) {
        if (this.active) {
            try {
                return parseRealIp(ipResolveUrl[0]);
            } catch (Exception e) {
            }
        }
        return null;
    }
}
