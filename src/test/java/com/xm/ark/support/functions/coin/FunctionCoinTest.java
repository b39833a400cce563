/*
 * Exercises the coin functions in a setup where their network requests fail. The coin-info query
 * and the withdraw apply must each end in the error listener with code -1. The controller's
 * rounding helper must round half up to three decimal places. Results that arrive asynchronously
 * are awaited by pumping the Robolectric main looper in a bounded polling loop.
 */
package com.xm.ark.support.functions.coin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obraren.charge_obraren.devtools.Host;
import com.xm.ark.base.services.function.common.CommonResp;
import com.xm.ark.support.functions.FunctionCoin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class FunctionCoinTest {

    /**
     * Runs at most 150 rounds, each idling the paused main looper and then sleeping 30 ms, so the
     * wait is capped near 4.5 s plus idle time. It returns null if nothing arrived, and callers
     * turn that into a failure with assertNotNull.
     */
    private static CommonResp waitForError(AtomicReference<CommonResp> error) throws InterruptedException {
        for (int i = 0; i < 150 && error.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        return error.get();
    }

    /** 查询金币：先按广告头登录，请求失败时在主线程回调错误（非服务端错误为 -1） */
    @Test
    public void coinInfoRequestFailureReachesErrorListener() throws Exception {
        Host.setUp();
        AtomicReference<CommonResp> error = new AtomicReference<>();
        AtomicReference<Thread> thread = new AtomicReference<>();
        // The success callback stores a code-100 response, so an unexpected success also ends the
        // wait but then fails the -1 check instead of hanging the test.
        FunctionCoin.getUserCoinInfo("1", data -> error.set(new CommonResp(100, "success?")),
                resp -> {
                    // Records the calling thread so the later assertSame can prove the error was
                    // delivered on the main looper's thread.
                    thread.set(Thread.currentThread());
                    error.set(resp);
                });
        assertNotNull(waitForError(error));
        assertEquals(-1, error.get().getCode());
        assertSame(Looper.getMainLooper().getThread(), thread.get());
    }

    /** 申请提现要先绑定微信；没有微信时授权失败，提现不发出，回调错误 */
    @Test
    public void withdrawApplyNeedsWeChatBinding() throws Exception {
        Host.setUp();
        AtomicReference<CommonResp> error = new AtomicReference<>();
        FunctionCoin.withdrawApplyWithdrawId("1", "w1", data -> error.set(new CommonResp(100, "success?")), error::set);
        assertNotNull(waitForError(error));
        assertEquals(-1, error.get().getCode());
    }

    /** 加减金币时现金按四舍五入保留三位 */
    @Test
    public void cashIsRoundedHalfUpToThreeDecimals() {
        CoinNetController controller = new CoinNetController(RuntimeEnvironment.getApplication());
        // BigDecimal.equals compares scale as well as value, so these checks fix the scale at
        // three. For example, 2 must come back as 2.000, and the tie 1.0005 must round up to
        // 1.001.
        assertEquals(new BigDecimal("1.001"), controller.roundHalfUpCoin(1.0005));
        assertEquals(new BigDecimal("0.123"), controller.roundHalfUpCoin(0.1234));
        assertEquals(new BigDecimal("2.000"), controller.roundHalfUpCoin(2));
    }
}
