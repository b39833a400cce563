/*
 * Lifecycle listener that attaches helper behaviour to each newly created activity when ad
 * settings allow it; the other three callbacks do nothing.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.obraren.charge_obraren.StringDecoder;
import com.obraren.tool.bucket.BucketManager;
import com.obraren.tool.utils.ActivityAttachUtils;
import com.obraren.tool.utils.LogUtils2;

public class AppLifecycleCallback implements AppLifecycleHub.LifecycleListener {
    @Override
    public void onActivityCreated(Activity activity) {
        // Skips the attach when the config key is empty, either disable flag is set, enabling is
        // off, suppression is on, or the activity's class is in the excluded list. A null list
        // counts as no exclusions.
        if (TextUtils.isEmpty(AdConfig.getConfigKey())
                || AdConfig.isDisabled()
                || BucketManager.getConfig().isDisabled()
                || !AdConfig.isEnabled()
                || AdConfig.isSuppressed()
                || (BucketManager.getConfig().getExcludedActivityClasses() != null
                && BucketManager.getConfig().getExcludedActivityClasses().contains(activity.getClass()))) {
            LogUtils2.log(StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }
        LogUtils2.log(StringDecoder.decode(""), StringDecoder.decode(""));
        // The same exclusion list is passed on to the attach helper.
        ActivityAttachUtils.attach(activity, BucketManager.getConfig().getExcludedActivityClasses());
    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void leaveApp(Activity activity) {

    }

    @Override
    public void backToApp(Activity activity) {

    }
}
