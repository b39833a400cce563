/*
 * Holds integer codes for playback states, from idle through preparing, playing, paused, stopped
 * and error.
 */
package com.quavafen.wallpaper.realpage.details.control;

public class PlayerState {
    public final static int STATE_IDLE = 1;
    public final static int STATE_PREPARING = 2;

    public final static int STATE_PLAYING = 4;
    public final static int STATE_PAUSED = 5;
    public final static int STATE_STOPPED = 6;
    public final static int STATE_ERROR = 7;
}
