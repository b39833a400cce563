/*
 * ARouter provider contract for an ad SDK. Callers register callbacks on the Application, set
 * debug mode and initialise with user, model, channel, variant and version values, then can query
 * isInitialized.
 */
package unnamed;

import android.app.Application;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface AdSdkProvider extends IProvider {

    void registerCallbacks(Application context);

    boolean isInitialized();

    void setDebugMode(boolean isDebug);

    void initSdk(Application app, String userId, String model, String channel, boolean isDebug, int variantType, String version);
}
