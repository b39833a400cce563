/*
 * Checks that a withdraw-tasks request built by WithdrawProvider ends in failure with code 11. The
 * success and fail callbacks both write to one AtomicReference, and the test pumps the main looper
 * until either callback has fired.
 */
package com.xm.ark.support.functions.withdraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obraren.charge_obraren.devtools.Host;
import com.xm.ark.support.functions.withdraw.data.WithdrawError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class WithdrawProviderTest {

    /** 外部提现接口：提现任务请求失败时以错误码 11 回调失败 */
    @Test
    public void failedWithdrawTasksReportErrorEleven() throws Exception {
        Host.setUp();
        AtomicReference<WithdrawError> error = new AtomicReference<>();
        // A success call stores a code-100 error, so reaching success fails the code-11 assertion
        // instead of leaving the reference empty.
        WithdrawProvider.create()
                .success(json -> error.set(new WithdrawError(100, "success?")))
                .fail(error::set)
                .withdrawTasks();
        // Polls at most 150 times, 30 ms apart (about 4.5 s plus idling), and stops as soon as a
        // callback has set the reference; idling the main looper runs callbacks posted to it.
        for (int i = 0; i < 150 && error.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        assertNotNull(error.get());
        assertEquals(11, error.get().getCode());
    }
}
