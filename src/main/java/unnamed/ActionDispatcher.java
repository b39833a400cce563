package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands page actions (e.g. 1 = the ask dialog of the wallpaper page was confirmed) to whoever
 * registered for them; listeners hear them on the main thread.
 */
public final class ActionDispatcher {

    public interface ActionListener {
        void onAction(int action);
    }

    private static final CopyOnWriteArrayList<ActionListener> LISTENERS = new CopyOnWriteArrayList<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ActionDispatcher() {
    }

    public static void register(ActionListener listener) {
        if (listener != null) {
            LISTENERS.addIfAbsent(listener);
        }
    }

    public static void unregister(ActionListener listener) {
        LISTENERS.remove(listener);
    }

    public static void dispatch(final int action) {
        Runnable deliver = () -> {
            for (ActionListener listener : LISTENERS) {
                listener.onAction(action);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver.run();
        } else {
            MAIN.post(deliver);
        }
    }
}
