package com.obraren.sceneadsdk.base.log;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.xm.ark.base.log.LogConfigE;
import com.xm.ark.base.utils.log.LogUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The SDK's log switches: LogUtils prints a tag only while one of the log kinds it names is on. */
@RunWith(RobolectricTestRunner.class)
public class LogConfigManagerTest {

  @After
  public void allOn() {
    LogConfigManager.getInstance().disableTags(null);
  }

  private static boolean printed(String text) {
    for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
      if (text.equals(item.msg)) {
        return true;
      }
    }
    return false;
  }

  @Test
  public void switchingKindsOffSilencesTheSdkLogAndEachCallStartsFromAllOn() {
    // the program's start turns the SDK log on
    assertTrue(LogUtils.isLogEnable());
    LogConfigManager.getInstance().disableTags(LogConfigE.values());
    LogUtils.logi("ad_load", "while all off");
    assertFalse(printed("while all off"));

    // every call starts again from all kinds on and turns off only the ones it is given
    LogConfigManager.getInstance().disableTags(new LogConfigE[] {LogConfigE.AD_LOAD});
    LogUtils.logi("ad_load", "with one off");
    assertTrue(printed("with one off"));
  }
}
