/*
 * Checks that the in-app purchase service taken from the module service registry is an
 * InnerBuyPresenter. It also checks that a failing order request reaches the error listener with
 * code -1. The success callback stores a code-100 response, so a success would end the wait but
 * fail the code check.
 */
package com.xm.ark.support.functions.innerbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obraren.charge_obraren.devtools.Host;
import com.xm.ark.base.services.IInnerBuyService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.function.FunctionInnerBuy;
import com.xm.ark.base.services.function.common.CommonResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class InnerBuyPresenterTest {

    /** 内购服务从服务注册表取得；下单请求失败时回调错误，不去支付 */
    @Test
    public void failedOrderReachesErrorListener() throws Exception {
        Host.setUp();
        IInnerBuyService service = ModuleService.getService(IInnerBuyService.class);
        assertTrue(service instanceof InnerBuyPresenter);

        FunctionInnerBuy.OrderConfig config = new FunctionInnerBuy.OrderConfig();
        config.setCommodityID("vip");
        config.setCommodityNum(1);
        AtomicReference<CommonResp> error = new AtomicReference<>();
        service.orderWithCommodity(config, result -> error.set(new CommonResp(100, "paid?")), error::set);
        // The error is posted back asynchronously, so the main looper is pumped up to 150 times at
        // 30 ms intervals, about 4.5 s in all.
        for (int i = 0; i < 150 && error.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        assertNotNull(error.get());
        assertEquals(-1, error.get().getCode());
    }
}
