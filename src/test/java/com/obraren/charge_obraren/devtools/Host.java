package com.obraren.charge_obraren.devtools;

import android.os.SystemClock;
import android.provider.Settings;
import com.obraren.step_obraren.StringDecoder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** What a phone has and Robolectric, the program's host here, has to be told. */
public final class Host {
  private Host() {}

  public static void setUp() {
    // a phone plays the sound files the program names; Robolectric's player needs to be told that it can
    ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    // a phone has a device id in its secure settings, under the name the program asks for (a hidden string)
    Settings.Secure.putString(
        RuntimeEnvironment.getApplication().getContentResolver(), StringDecoder.decode(""), "5f3c9a1e2b7d4c60");
    // a phone's framework reads the same wall clock as the program; Robolectric's starts in 1970 (DateUtils.isToday)
    SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
  }
}
