/*
 * MediaPlayer subclass that keeps the player's own listener slots pointed at one internal
 * dispatcher and sends the public setters to that dispatcher instead. For each of the buffering,
 * completion, prepared, video-size and error events, the dispatcher forwards to the registered
 * listener when one is set. Otherwise it stores the latest event in a pending record. Registering
 * a non-null listener later replays that stored event once and clears it, so a listener set after
 * prepare() still hears onPrepared. release() drops every listener after releasing the native
 * player.
 */
package unnamed;

import android.media.MediaPlayer;

import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.base.utils.log.LogUtils;

/**
 * 调用 setOnPreparedListener、prepare 等回调监听时，可以保证不错过 对应的回调事件。
 * 该对象还影响了其他事件的回调时机。
 */
public class BufferedMediaPlayer extends MediaPlayer {

    /**
     * Sole listener ever handed to the superclass; it owns both the client listeners and the
     * buffered events.
     */
    private final ListenerDispatcher listenerDispatcher = new ListenerDispatcher();

    /**
     * Registers the dispatcher for all five event kinds through super, so the overridden setters
     * below can never replace it in the native player.
     */
    public BufferedMediaPlayer() {
        super.setOnBufferingUpdateListener(listenerDispatcher);
        super.setOnCompletionListener(listenerDispatcher);
        super.setOnVideoSizeChangedListener(listenerDispatcher);
        super.setOnErrorListener(listenerDispatcher);
        super.setOnPreparedListener(listenerDispatcher);
    }

    /**
     * Releases the native player first, then nulls the client listeners so the dispatcher stops
     * forwarding; any event that still arrives afterwards takes the buffering branch instead of
     * being delivered.
     */
    @Override
    public void release() {
        super.release();
        listenerDispatcher.clearListeners();
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        // Only the dispatcher's slot changes, and the setter may replay a buffered event before
        // returning; the other four setters below follow the same path.
        listenerDispatcher.setBufferingUpdateListener(listener);
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        listenerDispatcher.setCompletionListener(listener);
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        listenerDispatcher.setErrorListener(listener);
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        listenerDispatcher.setPreparedListener(listener);
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        listenerDispatcher.setVideoSizeListener(listener);
    }

    /**
     * Snapshot of a callback that fired while no listener was set; the subclasses add that
     * callback's int arguments.
     */
    private static class PendingPlayerEvent {
        protected MediaPlayer player;
    }

    private static final class PendingBufferingUpdate extends PendingPlayerEvent {
        private int progress;
    }

    private static final class PendingVideoSize extends PendingPlayerEvent {
        private int height;
        private int width;
    }

    private static final class PendingError extends PendingPlayerEvent {
        private int extra;
        private int what;
    }

    /**
     * Each event kind has a listener field and a pending field; while a listener is non-null its
     * pending field stays null, because callbacks then forward directly and the setters clear the
     * record after replaying it.
     */
    private static final class ListenerDispatcher implements OnBufferingUpdateListener,
            OnPreparedListener, OnCompletionListener, OnVideoSizeChangedListener,
            OnErrorListener {

        private OnBufferingUpdateListener bufferingListener;
        private PendingBufferingUpdate pendingBufferingUpdate;

        private OnCompletionListener completionListener;
        private PendingPlayerEvent pendingCompletion;

        private OnPreparedListener preparedListener;
        private PendingPlayerEvent pendingPrepared;

        private OnVideoSizeChangedListener videoSizeListener;
        private PendingVideoSize pendingVideoSize;

        private OnErrorListener errorListener;
        private PendingError pendingError;

        /**
         * Forwards at once when a listener exists; otherwise overwrites the single pending record,
         * so only the newest progress survives: updates of 10 then 40 with no listener leave one
         * pending event with progress 40.
         */
        @Override
        public void onBufferingUpdate(MediaPlayer media, int progress) {
            if (bufferingListener != null) {
                bufferingListener.onBufferingUpdate(media, progress);
            } else {
                if (pendingBufferingUpdate == null) {
                    pendingBufferingUpdate = new PendingBufferingUpdate();
                }
                pendingBufferingUpdate.player = media;
                pendingBufferingUpdate.progress = progress;
            }
            // Logging runs on both paths, after the event has been delivered or stored, as in the
            // other callbacks.
            LogUtils.logi(null, StringDecoder.decode("") + progress);

        }

        @Override
        public void onCompletion(MediaPlayer media) {
            if (completionListener != null) {
                completionListener.onCompletion(media);
            } else {
                if (pendingCompletion == null) {
                    pendingCompletion = new PendingPlayerEvent();
                }
                pendingCompletion.player = media;
            }
            LogUtils.logi(null, StringDecoder.decode(""));
        }

        /**
         * Logs first, then returns the listener's answer, or buffers the error and returns false;
         * false tells MediaPlayer the error was not handled, and under Android's contract it then
         * calls the completion listener.
         */
        @Override
        public boolean onError(MediaPlayer media, int what, int extra) {
            LogUtils.logi(null, StringDecoder.decode("") + what + StringDecoder.decode("") + extra);
            if (errorListener != null) {
                return errorListener.onError(media, what, extra);
            } else {
                if (pendingError == null) {
                    pendingError = new PendingError();
                }
                pendingError.player = media;
                pendingError.what = what;
                pendingError.extra = extra;
                return false;
            }
        }

        /**
         * Buffering this event lets a listener registered after preparation has already finished
         * still be told that the player is ready.
         */
        @Override
        public void onPrepared(MediaPlayer media) {
            if (preparedListener != null) {
                preparedListener.onPrepared(media);
            } else {
                if (pendingPrepared == null) {
                    pendingPrepared = new PendingPlayerEvent();
                }
                pendingPrepared.player = media;
            }
            LogUtils.logi(null, StringDecoder.decode(""));
        }

        @Override
        public void onVideoSizeChanged(MediaPlayer media, int width, int height) {
            if (videoSizeListener != null) {
                videoSizeListener.onVideoSizeChanged(media, width, height);
            } else {
                if (pendingVideoSize == null) {
                    pendingVideoSize = new PendingVideoSize();
                }
                pendingVideoSize.player = media;
                pendingVideoSize.width = width;
                pendingVideoSize.height = height;
            }
            LogUtils.logi(null, StringDecoder.decode("") + width + StringDecoder.decode("") + height);
        }

        /**
         * Stores the listener; if a video-size event was buffered and the new listener is
         * non-null, replays it synchronously on the calling thread and drops the record so it is
         * delivered at most once. Passing null only unsets the listener, and later events are
         * buffered again.
         */
        private void setVideoSizeListener(OnVideoSizeChangedListener videoSizeListener) {
            this.videoSizeListener = videoSizeListener;
            if (pendingVideoSize != null && videoSizeListener != null) {
                videoSizeListener.onVideoSizeChanged(pendingVideoSize.player, pendingVideoSize.width,
                        pendingVideoSize.height);
                pendingVideoSize = null;
            }
        }

        /**
         * After this, every callback takes its buffering branch until a new listener is set.
         */
        private void clearListeners() {
            bufferingListener = null;
            errorListener = null;
            preparedListener = null;
            completionListener = null;
            videoSizeListener = null;
            LogUtils.logi(null, StringDecoder.decode(""));
        }

        private void setErrorListener(OnErrorListener errorListener) {
            this.errorListener = errorListener;
            if (pendingError != null && errorListener != null) {
                // The replayed call's boolean result is ignored, since the original callback
                // already returned false to the player when the error was buffered.
                errorListener.onError(pendingError.player, pendingError.what, pendingError.extra);
                pendingError = null;
            }
        }

        private void setPreparedListener(OnPreparedListener preparedListener) {
            this.preparedListener = preparedListener;
            if (pendingPrepared != null && preparedListener != null) {
                // Replays with the player object saved from the original callback, not one
                // supplied by the caller.
                preparedListener.onPrepared(pendingPrepared.player);
                pendingPrepared = null;
            }
        }

        private void setBufferingUpdateListener(OnBufferingUpdateListener bufferingListener) {
            this.bufferingListener = bufferingListener;
            if (pendingBufferingUpdate != null && bufferingListener != null) {
                // Delivers only the newest buffered progress value, once.
                bufferingListener.onBufferingUpdate(pendingBufferingUpdate.player,
                        pendingBufferingUpdate.progress);
                pendingBufferingUpdate = null;
            }
        }

        private void setCompletionListener(OnCompletionListener completionListener) {
            this.completionListener = completionListener;
            if (pendingCompletion != null && completionListener != null) {
                completionListener.onCompletion(pendingCompletion.player);
                pendingCompletion = null;
            }
        }
    }
}
