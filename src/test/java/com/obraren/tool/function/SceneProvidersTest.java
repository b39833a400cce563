/*
 * Checks that ServiceRouter returns OsServiceProvider and LockScreenProvider for the outside-scene
 * and lock-screen services. Their setup calls complete on the JVM, and neither then reports itself
 * initialized.
 */
package com.obraren.tool.function;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import com.obraren.tool.router.ServiceRouter;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.AdSdkProvider;
import unnamed.ComponentProxy;
import unnamed.LockScreenApi;

/** The outside-scene and lock-screen providers, as ServiceRouter hands them on. */
@RunWith(RobolectricTestRunner.class)
public class SceneProvidersTest {

  @Test
  public void outsideSceneProviderWrapsTheComponentProxy() {
    Application app = RuntimeEnvironment.getApplication();
    AdSdkProvider provider = ServiceRouter.getInstance().getOsService();
    assertTrue(provider instanceof OsServiceProvider);
    provider.setDebugMode(true);
    provider.registerCallbacks(app);
    // Calling registerCallbacks on the provider sets the proxy's static flag, which shows the call
    // is passed through to ComponentProxy.
    assertTrue(ComponentProxy.callbacksRegistered);
    provider.initSdk(app, "", "", "", false, 0, "");
    // no outside-scene SDK on the JVM: the proxy runs on its do-nothing service
    assertFalse(provider.isInitialized());
  }

  @Test
  public void lockScreenProviderWrapsTheLockScreenSdk() {
    Application app = RuntimeEnvironment.getApplication();
    LockScreenApi api = ServiceRouter.getInstance().getLaService();
    assertTrue(api instanceof LockScreenProvider);
    api.init(app, "", "", "", false, 0);
    api.setLAEnabled(true);
    // The custom-activity hook is a Kotlin function type, so the Java lambda has to return
    // Unit.INSTANCE.
    api.setCustomAct((context, intent, flag) -> Unit.INSTANCE);
    assertFalse(api.isInitialized());
  }
}
