/*
 * Handles a web protocol message passed as a JSON string. The handler accepts the message only
 * when its module name matches targetModule. It then reads an action from the nested data object
 * and either sets ChargeHandleState's flag or switches virtual charging through ChargeHelper. The
 * boolean result tells the caller whether this handler consumed the message.
 */
package com.quavafen.web.handle;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.obraren.charge_obraren.StringDecoder;
import com.obraren.tool.web.BaseModuleProtocolHandle;
import com.youbale.chargelibrary.ChargeHelper;

import org.json.JSONObject;

public class ChargeLaunchProtocolHandle extends BaseModuleProtocolHandle {
    /**
     * The module name an incoming message must carry for this handler to act on it.
     */
    String targetModule = StringDecoder.decode("");
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
    @Override
    public boolean doLaunchSelf(final Context context, String url) {
        try {
            JSONObject jsonObject = new JSONObject(url);
            String moduleName = jsonObject.optString(StringDecoder.decode(""));
            if (TextUtils.isEmpty(moduleName)) {
                return false;
            }
            if (!moduleName.equals(targetModule)) {
                return false;
            }
            JSONObject data = jsonObject.optJSONObject(StringDecoder.decode(""));
            if(data == null){
                return false;
            }
            String actionName = data.optString(StringDecoder.decode(""));
            if(TextUtils.isEmpty(actionName)){
                return false;
            }
            if(actionName.equals(StringDecoder.decode(""))){
                ChargeHandleState.setFlag(true);
                return true;
            }else if (actionName.equals(StringDecoder.decode(""))) {
                // Defaults to false, so a message without the flag key turns virtual charging off.
                boolean open = false;
                if(data.has(StringDecoder.decode(""))){
                    open = data.optBoolean(StringDecoder.decode(""));
                }
                ChargeHelper.getInstance(context).switchVirtualCharge(open);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
