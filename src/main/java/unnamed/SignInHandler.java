/*
 * Handles a JSON command that opens the sign-in dialog. When the command-name field matches the
 * expected value and a data object is present, it reads the ad position and ad source from that
 * object, builds a SceneAdPath, and passes the whole data JSON to the support service's
 * showSignInDialog.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;

import org.json.JSONObject;

/**
 * 签到弹窗
 */
public class SignInHandler extends BaseAdCheck {

    @Override
    public boolean handle(Context context, String jsonText) {
        try {
            JSONObject jsonObject = new JSONObject(jsonText);
            String cmdName = jsonObject.optString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(cmdName) && cmdName.equals(StringDecoder.decode(""))) {
                JSONObject jsonData = jsonObject.optJSONObject(StringDecoder.decode(""));
                if (jsonData == null) {
                    return false;
                }

                String dataJsonText = jsonData.toString();
                // optString returns an empty string for an absent key, so the path can be built
                // from empty values without failing.
                String adPosition = jsonData.optString(StringDecoder.decode(""));
                String adSource = jsonData.optString(StringDecoder.decode(""));
                SceneAdPath path = new SceneAdPath(adPosition, adSource);
                ModuleService.getService(ISupportService.class).showSignInDialog(dataJsonText,path);
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached on a different or empty command name and on any exception, including malformed
        // JSON; true is returned only after the dialog call.
        return false;
    }
}
