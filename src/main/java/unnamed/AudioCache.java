/*
 * Keeps one shared cache that maps a URL to a MediaPlayer prepared ahead of playback, and hands
 * file lookup and download work to DownloadTaskManager2. play builds a player for a URL, starts
 * asynchronous preparation and stores it in the map. A caller later claims it with takePlayer,
 * which hands over the player and drops the entry; otherwise DelayedRemoval releases it after
 * EXPIRE_MS. isCached and toLocalPath resolve the same path through DownloadTaskManager2, and a
 * URL counts as cached only when that file exists and can be read.
 */
package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 本地音频缓存服务, 单例
 */
public class AudioCache {

    public static final String TAG = StringDecoder.decode("");

    /**
     * 5 * 60 * 1000 = 300000 ms, the delay after play before a player nobody has claimed is
     * released.
     */
    public static final int EXPIRE_MS = 5 * 60 * 1000;

    /**
     * Created on the first getInstance call; later calls return it and ignore the Context they
     * pass.
     */
    private static AudioCache instance;
    private File cacheDir;
    /**
     * Keyed by URL. A second play for the same URL replaces the entry, and the earlier player can
     * no longer be reached through the map.
     */
    private Map<String, MediaPlayer> players;

    private AudioCache(Context context) {

        // The subdirectory sits under the app's cache directory and is created only when missing;
        // the result of mkdirs is not checked.
        String cacheRootDir = context.getCacheDir().getAbsolutePath();
        cacheDir = new File(cacheRootDir, StringDecoder.decode(""));
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        players = new HashMap<>();
    }

    public static AudioCache getInstance(Context context) {
        if (instance == null) {
            instance = new AudioCache(context);
        }

        return instance;
    }

    /**
     * Returns the path DownloadTaskManager2 assigns to the URL, whether or not the file has been
     * downloaded yet.
     */
    public String toLocalPath(String url) {
        return DownloadTaskManager2.getFilePathForUrl(url);
    }

    public boolean isCached(String url) {
        String filePath = DownloadTaskManager2.getFilePathForUrl(url);
        File localFile = new File(filePath);
        // Both checks must pass: a file that exists but cannot be read is reported as not cached.
        return localFile.exists() && localFile.canRead();
    }

    public void play(Context context, String url) {

        MediaPlayer player = new BufferedMediaPlayer();
        // From API 21 the movie content type is set through AudioAttributes; older versions fall
        // back to the music stream type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes.Builder builder = new AudioAttributes.Builder();
            builder.setContentType(AudioAttributes.CONTENT_TYPE_MOVIE);
            player.setAudioAttributes(builder.build());
        } else {
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }

        //设置播放资源

        boolean usable = true;

        try {
            Uri uri = Uri.parse(url);
            Log.i(null, StringDecoder.decode("") + uri);
            player.setDataSource(context, uri);
        } catch (IOException e) {
            // When setDataSource fails, the player is neither prepared nor stored, and no removal
            // is scheduled.
            usable = false;
            e.printStackTrace();
        }

        if (usable){
            // prepareAsync returns at once, so a player handed out by takePlayer may still be
            // preparing.
            player.prepareAsync();

            // The player is stored before the delayed removal is scheduled, so DelayedRemoval
            // finds it when it runs on the UI thread EXPIRE_MS later.
            players.put(url, player);
            // 5分钟释放内存
            ThreadUtils.runInUIThreadDelayed(new DelayedRemoval(url), EXPIRE_MS);
        }
    }

    /**
     * Removes the player without releasing it, so the caller then owns its release. Once it is
     * taken, the later DelayedRemoval finds no entry and does nothing. Returns null for an unknown
     * URL.
     */
    public MediaPlayer takePlayer(String url) {

        if (players.containsKey(url)) {
            return players.remove(url);
        }

        return null;
    }

    public void removePlayer(String url) {
        // Removal and release happen together; an unknown URL is ignored.
        MediaPlayer player = players.remove(url);
        if (player != null) {
            player.release();
        }
    }

    public boolean hasPlayer(String url) {
        return players.containsKey(url);
    }

    public void download(String url) {
        LogUtils.logi(null, StringDecoder.decode("") + url);
        // The file name comes from buildFileName for the URL, and the completion callback ignores
        // the path it receives.
        DownloadTaskManager2.startDownload(url, DownloadTaskManager2.buildFileName(url), filePath -> {
        });

    }

    public void clearCache() {
        LogUtils.logw(null, StringDecoder.decode(""));
        // Only logs and resumes paused downloads; no file is deleted here.
        DownloadTaskManager2.resumePaused();
    }

    public void clearAll() {
        LogUtils.logw(null, StringDecoder.decode(""));

        // Only logs and pauses every download through DownloadTaskManager2.
        DownloadTaskManager2.pauseAll();

    }

    /**
     * Captures the URL at scheduling time; run releases whatever player is stored under that key
     * when it fires.
     */
    private final class DelayedRemoval implements Runnable{
        private final String key;
        public DelayedRemoval(String url){
            this.key = url;
            LogUtils.logi(null, StringDecoder.decode(""));
        }

        @Override
        public void run() {
            LogUtils.logi(null, StringDecoder.decode(""));
            removePlayer(key);
        }
    }
}
