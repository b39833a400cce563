/*
 * Collects five device properties into one pipe-separated string, for a collect item of type 3
 * with data type DeviceInfoV2. Each property has its own on/off switch set in the constructor, and
 * a disabled property contributes "off". A lookup that throws leaves an empty string in that
 * property's place. getValue joins them in a fixed order: screen size, OS version, SDK level,
 * Android ID, SIM operator.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.xiaomi.xmpush.thrift.d;

public class DeviceInfo extends BaseCollectItem {
    private boolean screenSizeEnabled;
    private boolean osVersionEnabled;
    private boolean sdkVersionEnabled;
    private boolean androidIdEnabled;
    private boolean simOperatorEnabled;

    /**
     * The version is passed to the base class, and the five booleans switch the individual
     * properties on or off.
     */
    public DeviceInfo(Context ctx, int version, boolean screenSize, boolean osVersion, boolean sdkVersion, boolean androidId, boolean simOperator){
        super(ctx, version);
        screenSizeEnabled = screenSize;
        osVersionEnabled = osVersion;
        sdkVersionEnabled = sdkVersion;
        androidIdEnabled = androidId;
        simOperatorEnabled = simOperator;
    }

    private String getOsVersion(){
        String versionStr = "";
        if (!this.osVersionEnabled) {
            // "off" marks a disabled property, so a reader can tell it apart from an enabled one
            // whose lookup failed and left "".
            return "off";
        }else {
            try{
                versionStr = android.os.Build.VERSION.RELEASE;
            }catch(Throwable t){}
            return versionStr;
        }
    }

    private String getScreenSize(){
        String sizeStr = "";
        if (!this.screenSizeEnabled) {
            return "off";
        }else {
            try {
                DisplayMetrics metrics = new DisplayMetrics();
                ((WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
                // Height comes first, then width, joined by a comma: a portrait 1080 by 1920
                // display gives "1920,1080". The comma does not clash with the pipe separator.
                sizeStr = metrics.heightPixels + "," + metrics.widthPixels;
            } catch (Throwable t) {
            }
            return sizeStr;
        }
    }

    private String getSdkVersion() {
        String sdkVersionStr = "";
        if (!this.sdkVersionEnabled) {
            return "off";
        }else {
            try {
                sdkVersionStr = String.valueOf(android.os.Build.VERSION.SDK_INT);
            } catch (Throwable t) {
            }
            return sdkVersionStr;
        }
    }

    private String getAndroidId() {
        String androidStr = "";
        if (!this.androidIdEnabled) {
            return "off";
        } else {
            try {
                ContentResolver cr = this.context.getContentResolver();
                // If Settings.Secure.getString returns null, string concatenation in getValue
                // writes "null" in this position.
                androidStr = Settings.Secure.getString(cr, Settings.Secure.ANDROID_ID);
            } catch (Throwable t) {
            }
            return androidStr;
        }
    }

    private String getSimOperator4() {
        String simStr = "";
        if (!this.simOperatorEnabled) {
            return "off";
        }else {
            try {
                Object service = this.context.getSystemService(Context.TELEPHONY_SERVICE);
                TelephonyManager mgr = (TelephonyManager)service;
                // getSimOperator gives the operator code of the SIM, or an empty string when none
                // is available.
                simStr = mgr.getSimOperator();
            } catch (Throwable t) {
            }
            return simStr;
        }
    }

    @Override
    public int getType() {
        return 3;
    }

    @Override
    public String getValue() {
        // With every property on except the SIM operator, the result has the shape
        // "1920,1080|<release>|<sdk>|<id>|off": four looked-up values plus "off", joined by pipes.
        return getScreenSize() + "|" + getOsVersion() + "|" + getSdkVersion() + "|" + getAndroidId() + "|" + getSimOperator4();
    }

    @Override
    public d getDataType() {
        return d.DeviceInfoV2;
    }

}
