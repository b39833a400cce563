/*
 * Checks which services ServiceRouter resolves. Pay, ad and share come back as the tree's own
 * providers, the pay provider is cached, and both pay and ad read their values from
 * BucketManager's config. App and push services return non-null objects whose calls complete.
 * Account, login, update, feedback and getProvider with an empty path return null.
 */
package com.obraren.tool.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import com.obraren.tool.bucket.BucketManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.AppService;
import unnamed.PushProvider;
import unnamed.PushService;
import unnamed.StatisticsConfig;
import unnamed.StatisticsService2;
import unnamed.ToolConfigProvider;

/** ServiceRouter: its route paths are hidden strings, so it answers with the tree's providers or its own fallbacks. */
@RunWith(RobolectricTestRunner.class)
public class ServiceRouterTest {

  @Test
  public void providersOfTheTreeAreCachedAndReadTheBucketConfig() {
    ServiceRouter router = ServiceRouter.getInstance();
    StatisticsConfig statistics = router.getPayService();
    assertTrue(statistics instanceof StatisticsService2);
    // assertSame shows that the second call returns the cached instance rather than a new one.
    assertSame(statistics, router.getPayService());
    // Channel and app name match BucketManager's config, so these providers rely on that config
    // being set during the application's start.
    assertEquals(BucketManager.getConfig().getChannel(), statistics.getChannel());
    assertTrue(router.getAdService() instanceof ToolConfigProvider);
    assertEquals(BucketManager.getConfig().getAppName(), router.getAdService().getAppName());
    assertTrue(router.getShareService() instanceof PushProvider);
  }

  @Test
  public void servicesWithoutImplementationFallBack() {
    Application app = RuntimeEnvironment.getApplication();
    ServiceRouter router = ServiceRouter.getInstance();
    // do-nothing stand-ins of the router itself
    AppService appService = router.getAppService();
    assertNotNull(appService);
    appService.init(app);
    appService.attach(app);
    PushService pushService = router.getPushService();
    assertNotNull(pushService);
    pushService.init(app);
    pushService.start();
    // no stand-in: null
    assertNull(router.getAccountService());
    assertNull(router.getLoginService());
    assertNull(router.getUpdateService());
    assertNull(router.getFeedbackService());
    assertNull(router.getProvider(""));
  }
}
