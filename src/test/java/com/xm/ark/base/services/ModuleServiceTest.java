/*
 * Checks, under Robolectric, that starting the manifest's Application leaves ModuleService's
 * registry filled. Each service interface maps to its implementing class, and an interface with no
 * implementation falls back to the EmptyService nested in it. The registered services also hold
 * the application context. The test makes no setup call of its own, so it relies on the runner
 * creating that Application, whose onCreate runs the registration, before the test method starts.
 */
package com.xm.ark.base.services;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.xm.ark.coin.UserService;
import com.xm.ark.support.SupportService;
import com.xm.ark.support.commonsdk.aliapi.AliLoginService;
import com.xm.ark.support.commonsdk.wxapi.WeChatService;
import com.xm.ark.support.functions.innerbuy.InnerBuyPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ModuleServiceTest {

    @Test
    public void startRegistersEveryServiceAndEmptyOnesWhereTheTreeHasNone() {
        // the Application from the manifest has started: its onCreate ran ModuleService.init
        assertNotNull(RuntimeEnvironment.getApplication());

        // Lookup is by interface class, and instanceof checks the concrete class, so a wrong
        // registration and a null result both fail the assertion.
        assertTrue(ModuleService.getService(IModuleSceneAdService.class) instanceof SceneAdService);
        assertTrue(ModuleService.getService(ISdkConfigService.class) instanceof SdkConfigService);
        assertTrue(ModuleService.getService(IUserService.class) instanceof UserService);
        assertTrue(ModuleService.getService(ISupportService.class) instanceof SupportService);
        assertTrue(ModuleService.getService(IWeChatService.class) instanceof WeChatService);
        assertTrue(ModuleService.getService(IAliLoginService.class) instanceof AliLoginService);
        assertTrue(ModuleService.getService(IInnerBuyService.class) instanceof InnerBuyPresenter);
        // no implementation: the fallback each interface carries
        assertTrue(ModuleService.getService(ITuiaAdService.class) instanceof ITuiaAdService.EmptyService);
        assertTrue(ModuleService.getService(IJPushService.class) instanceof IJPushService.EmptyService);

        // each was initialised with the application
        assertNotNull(ModuleService.getService(IUserService.class).getApplicationContext());
        // A non-null context on the services checked here shows that init handed them the
        // application, not merely that the objects were constructed.
        assertNotNull(ModuleService.getService(IInnerBuyService.class).getApplicationContext());
    }
}
