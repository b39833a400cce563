/*
 * Plays audio files by path with MediaPlayer, keeping preloaded players in a static map keyed by
 * path. play reuses a stored player when one exists. Otherwise it creates a one-shot player that
 * starts once asynchronous preparation finishes. preload prepares and stores a player without
 * starting it.
 */
package unnamed;

import android.media.MediaPlayer;

import com.quavafen.stepaward.business.utils.LogUtils2;
import com.obraren.charge_obraren.StringDecoder;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Description : 音频播放器
 */

public class SoundPlayer {

    /**
     * Only preloaded players are stored; one-shot players from play are not, so playing a path
     * that was never preloaded creates a new player each time.
     */
    private static final Map<String, MediaPlayer> players = new HashMap<>();

    public static void play(String filePath) {
        if (isLoaded(filePath)) {
            MediaPlayer mp = players.get(filePath);
            if (mp != null) {
                mp.start();
            }
        } else {
            load(filePath, true, true);
        }
    }

    private static void load(String filePath, boolean autoRelease, boolean autoPlay) {
        if (isLoaded(filePath)) {
            return;
        }
        try {
            MediaPlayer mp = new MediaPlayer();
            if (!autoPlay) {
                // 选了预加载，就先保存起来;如果是单次播的不用保存
                players.put(filePath, mp);
            }
            mp.setDataSource(filePath);
            mp.prepareAsync();
            mp.setOnPreparedListener(mp0 -> {
                LogUtils2.info(StringDecoder.decode(""), StringDecoder.decode(""));
                LogUtils2.info(StringDecoder.decode(""), StringDecoder.decode("") + mp0.getDuration() / 1000);
                // A preloaded player is only prepared here; it starts later when play finds it in
                // the map.
                if (autoPlay) {
                    mp0.start();
                }
            });
            mp.setOnBufferingUpdateListener((mp1, percent) -> {
                LogUtils2.info(StringDecoder.decode(""), StringDecoder.decode("") + percent + StringDecoder.decode(""));
                LogUtils2.info(StringDecoder.decode(""), StringDecoder.decode("") + mp1.getDuration() / 1000 );
            });
            mp.setOnCompletionListener(mp2 -> {
                // With autoRelease, the player is removed from the map and released when playback
                // ends, so the next play loads it again; without it, a preloaded player stays
                // stored and play reuses it.
                if (autoRelease) {
                    players.remove(filePath);
                    mp.release();
                }
            });
        } catch (IOException e) {
        }
    }

    private static boolean isLoaded(String filePath) {
        return players.containsKey(filePath);
    }

    public static void preload(String filePath, boolean autoRelease) {
        load(filePath, autoRelease, false);
    }

}
