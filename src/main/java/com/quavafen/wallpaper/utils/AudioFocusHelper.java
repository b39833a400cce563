package com.quavafen.wallpaper.utils;

import android.media.AudioManager;

import com.blankj.utilcode.util.Utils;
import com.obraren.charge_obraren.StringDecoder;

public class AudioFocusHelper {
    public static void requestAudioFocus2() {
        AudioManager audioManager = (AudioManager) Utils.getApp().getSystemService(StringDecoder.decode(""));
        audioManager.requestAudioFocus(focusChange -> {

        }, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }
}
