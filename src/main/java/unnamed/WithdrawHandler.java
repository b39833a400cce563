/*
 * Reads an extras JSON string, and when one decoded field holds a decoded expected value it opens
 * the withdraw screen through the support service and returns true; in every other case it returns
 * false.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;

import org.json.JSONObject;

public class WithdrawHandler extends BaseAdCheck {

    @Override
    public boolean handle(Context context, String extras) {
        try {
            // Malformed extras throw here and are caught, so the method returns false instead of
            // failing.
            JSONObject jsonObject = new JSONObject(extras);
            String value = jsonObject.optString(StringDecoder.decode(""));
            // optString gives an empty string for a missing key, which the isEmpty check rejects.
            if (!TextUtils.isEmpty(value) && value.equals(StringDecoder.decode(""))) {
                ModuleService.getService(ISupportService.class).launchWithdrawActivity(context);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
