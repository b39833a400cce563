/*
 * Handles one launch step whose data is a JSON string. When a decoded field equals a decoded
 * expected value, it copies a nested JSON object into an Intent as launch parameters, asks the
 * support service to launch the idiom answer screen, and returns true. Unparseable JSON, a missing
 * or different field value, or any exception returns false.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.core.launch.LaunchParamsHelper;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;

import org.json.JSONObject;

/**
 * 成语答题
 */
public class IdiomAnswerHandler extends BaseLaunchHandler {

    @Override
    public boolean handle(Context context, String currentStepData) {
        try {
            JSONObject jsonObject = new JSONObject(currentStepData);
            String appointment = jsonObject.optString(StringDecoder.decode(""));
            // optString yields an empty string for a missing field, and TextUtils.isEmpty rejects
            // that before the comparison is made.
            if (!TextUtils.isEmpty(appointment) && appointment.equals(StringDecoder.decode(""))) {
                Intent intent = new Intent();
                LaunchParamsHelper.putParams(intent, jsonObject.optJSONObject(StringDecoder.decode("")));
                LaunchParamsHelper.putExtra(intent, StringDecoder.decode(""), null);

                ISupportService supportService = ModuleService.getService(ISupportService.class);
                // Any exception from getting the service or launching is caught below, so the
                // handler then returns false.
                supportService.launchIdiomAnswer(context, intent);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
