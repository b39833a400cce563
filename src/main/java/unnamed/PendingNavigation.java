/*
 * Holds one pending close listener and one pending position/target pair in a process-wide
 * singleton. The setters overwrite any earlier value, and each take method returns the stored
 * value and clears it, so each stored value is handed out once.
 */
package unnamed;

import android.util.Pair;

import com.xm.ark.base.common.NavigationTarget;

/**
 * A singleton holding pending navigation data; each value is cleared once taken.
 */
public class PendingNavigation {

    private OnCloseListener pendingRequest;
    private volatile static PendingNavigation INSTANCE = null;
    private Pair<String, Class<? extends NavigationTarget>> pendingTarget;


    /**
     * Double-checked locking on a volatile field creates the instance once even when several
     * threads call this first; the set and take methods themselves are not synchronized.
     */
    public static PendingNavigation getInstance() {
        if (INSTANCE == null) {
            synchronized (PendingNavigation.class) {
                if (INSTANCE == null) {
                    INSTANCE = new PendingNavigation();
                }
            }
        }
        return INSTANCE;
    }

    public OnCloseListener takePendingRequest() {
        OnCloseListener closeListener = this.pendingRequest;
        this.pendingRequest = null;
        return closeListener;
    }

    public Pair<String, Class<? extends NavigationTarget>> takePendingTarget() {
        Pair<String, Class<? extends NavigationTarget>> target = this.pendingTarget;
        this.pendingTarget = null;
        return target;
    }

    public void setPendingTarget(String position, Class<? extends NavigationTarget> redirect) {
        pendingTarget = new Pair<String, Class<? extends NavigationTarget>>(position, redirect);
    }

    public void setPendingRequest(OnCloseListener closeListener) {
        this.pendingRequest = closeListener;
    }
}
