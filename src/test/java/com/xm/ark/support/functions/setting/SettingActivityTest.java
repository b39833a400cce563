/*
 * Opens the settings page through FunctionEntrance with a SettingBean and checks which panels the
 * bean shows or hides. It then checks that the push switch image flips on click and keeps its
 * state when the page opens again. The second test checks that the logout item starts the logout
 * hint activity.
 */
package com.xm.ark.support.functions.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.obraren.charge_obraren.devtools.Host;
import com.xm.ark.adcore.logout.LogoutHintActivity;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.FunctionEntrance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * FunctionEntrance only records the start here, so the helper reads the intent back, asserts
     * its target and builds the activity itself. Each call gives a fresh activity.
     */
    private static SettingActivity open(SettingBean bean) {
        Application app = RuntimeEnvironment.getApplication();
        FunctionEntrance.launchSettingActivity(app, bean);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(SettingActivity.class, started).setup().get();
    }

    /** 设置页：按配置显示各项；推送开关切换后记住，下次打开仍是切换后的状态 */
    @Test
    public void settingShowsConfiguredItemsAndKeepsPushSwitch() {
        Host.setUp();
        SettingBean bean = new SettingBean();
        bean.setShowRollback(false);
        bean.setShowLogoutAccount(false);
        SettingActivity activity = open(bean);
        assertEquals(View.GONE, activity.findViewById(R.id.rollback_panel).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.setting_logout_account).getVisibility());
        // The bean does not configure the privacy panel, and the test expects it visible by
        // default.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.privacy_panel).getVisibility());

        ImageView pushSwitch = activity.findViewById(R.id.setting_open_notification);
        // getCreatedFromResId tells which mipmap the switch drawable was loaded from. Off is the
        // starting state in a fresh test.
        assertEquals(R.mipmap.scenesdk_setting_switch_off, shadowOf(pushSwitch.getDrawable()).getCreatedFromResId());
        pushSwitch.performClick();
        assertEquals(R.mipmap.scenesdk_setting_switch_on, shadowOf(pushSwitch.getDrawable()).getCreatedFromResId());

        // A separate, newly built activity reads the switch, so the toggled state must be stored
        // outside the first activity instance.
        ImageView reopened = open(bean).findViewById(R.id.setting_open_notification);
        assertEquals(R.mipmap.scenesdk_setting_switch_on, shadowOf(reopened.getDrawable()).getCreatedFromResId());
    }

    /**
     * 注销账号：设置页的注销项打开注销提示页。The hint page itself reads a boolean under the hidden
     * key "" of a preferences file where the program has stored strings under that same key, so it
     * can't be laid out here (README, hidden strings).
     */
    @Test
    public void logoutItemOpensTheLogoutHint() {
        Host.setUp();
        SettingBean bean = new SettingBean();
        bean.setShowLogoutAccount(true);
        SettingActivity activity = open(bean);
        activity.findViewById(R.id.setting_logout_account).performClick();
        // The start triggered by the click may be posted, so the main looper is idled before the
        // next started activity is read from this activity's shadow.
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LogoutHintActivity.class.getName(), started.getComponent().getClassName());
    }
}
