/*
 * Parses the given string as a JSON object and, when a decoded key holds one expected decoded
 * value, launches a fixed activity in a new task and returns true; every other case returns false.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.base.utils.device.AppUtils;

import org.json.JSONObject;

public class ActivityRouter extends BaseAdCheck {

    @Override
    public boolean handle(Context context, String uriString) {

        // Non-JSON input throws here, and it is only printed before falling through to false.
        try {
            JSONObject jsonObject = new JSONObject(uriString);
            String name = jsonObject.optString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(name) && name.equals(StringDecoder.decode(""))) {
                Intent intent = new Intent();
                intent.setClassName(context, StringDecoder.decode(""));
                // NEW_TASK lets the launch work even when the context is not an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils.startActivitySafely(context, intent);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}
