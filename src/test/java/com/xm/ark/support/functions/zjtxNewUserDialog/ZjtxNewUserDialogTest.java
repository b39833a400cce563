/*
 * Drives the new-user red-packet dialog through the support service. The service call should start
 * ZjtxNewUserDialog as an activity carrying the task JSON. The test builds that activity from the
 * captured intent, then checks the title and exchange texts, that back is swallowed, and that the
 * open button finishes it.
 */
package com.xm.ark.support.functions.zjtxNewUserDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.obraren.charge_obraren.devtools.Host;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.support.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ZjtxNewUserDialogTest {

    /** 新人红包弹窗：显示任务配置里的标题和兑换说明，屏蔽返回键，点开启后关闭 */
    @Test
    public void newUserDialogShowsTaskAndClosesOnOpen() {
        Host.setUp();
        Application app = RuntimeEnvironment.getApplication();
        ModuleService.getService(ISupportService.class)
                .showZjtxNewUserDialog("{\"reward\":66,\"redpackTitle\":\"新人红包\",\"exchange\":\"1元\"}");

        // The service launches the dialog with startActivity rather than returning it, so the
        // intent is read back from the application's shadow; if nothing was started this is null
        // and the next line throws.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ZjtxNewUserDialog.class.getName(), started.getComponent().getClassName());
        // Building from the captured intent gives the activity the same extras the service put in,
        // which is where the title and exchange texts come from.
        ZjtxNewUserDialog dialog = Robolectric.buildActivity(ZjtxNewUserDialog.class, started).setup().get();
        assertEquals("新人红包", ((TextView) dialog.findViewById(R.id.sceneadAdSdk_redpack_title)).getText().toString());
        assertEquals("1元", ((TextView) dialog.findViewById(R.id.sceneAdSdk_zjtx_new_user_exchange)).getText().toString());

        // onKeyDown returning true while the activity is not finishing shows the back key is
        // consumed without closing the dialog.
        assertTrue(dialog.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(dialog.isFinishing());
        dialog.findViewById(R.id.sceneAdSdk_zjtx_new_user_open).performClick();
        assertTrue(dialog.isFinishing());
    }
}
