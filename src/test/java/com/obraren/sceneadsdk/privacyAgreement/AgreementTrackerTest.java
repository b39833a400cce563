package com.obraren.sceneadsdk.privacyAgreement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import com.obraren.charge_obraren.devtools.Host;
import com.xm.ark.privacyAgreement.BackPrivacyAgreementAuthorizeDialog;
import com.xm.ark.privacyAgreement.PrivacyAgreementAgainDialog;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.setting.SettingActivity;
import com.xm.ark.support.functions.setting.SettingBean;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Privacy-agreement analytics: the withdraw dialogs of the settings screen report what is shown and clicked. */
@RunWith(RobolectricTestRunner.class)
public class AgreementTrackerTest {

  private static List<String> trackedEvents() {
    List<String> out = new ArrayList<>();
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SensorsDataTracker")) {
      out.add(item.msg);
    }
    return out;
  }

  @Test
  public void withdrawingConsentReportsShowAndClick() {
    Application app = RuntimeEnvironment.getApplication();
    Host.setUp();
    Intent intent = new Intent(app, SettingActivity.class)
        .putExtra(SettingActivity.SETTING_CONFIG, new SettingBean());
    SettingActivity activity = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
    ShadowLog.clear();

    activity.findViewById(R.id.rollback_panel).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog instanceof BackPrivacyAgreementAuthorizeDialog);
    // shown: page 5 (all keys and the event name are hidden strings, so they read "")
    assertEquals(1, trackedEvents().size());
    assertTrue(trackedEvents().get(0).endsWith("{\"\":5}"));

    // "agree" is clicked on page 5, then the confirmation (page 6) is shown
    dialog.findViewById(com.xm.ark.R.id.agree).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(ShadowDialog.getLatestDialog() instanceof PrivacyAgreementAgainDialog);
    List<String> events = trackedEvents();
    assertEquals(3, events.size());
    assertTrue(events.get(2).endsWith("{\"\":6}"));

    // shown again while its closing animation runs, it still closes on the next dismiss
    Dialog again = ShadowDialog.getLatestDialog();
    again.dismiss();
    again.show();
    again.dismiss();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertFalse(again.isShowing());
  }
}
