/*
 * Base presenter that holds a view and the application context. It registers with the default
 * EventBus only when a subclass overrides isEventBusEnabled to return true. detach marks it
 * destroyed, clears both references, unregisters under the same check and then calls destroy.
 */
package unnamed;

import android.content.Context;

import com.quavafen.stepaward.base.activity.BaseActivity;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public abstract class BasePresenter<T extends BaseActivity> implements Presenter{

    protected T view;
    protected Context context;

    protected boolean destroyed;

    public BasePresenter(Context context, T view) {
        this.view = new WeakReference<>(view).get();
        // The application context is stored instead of the one passed in, so this field does not
        // keep an Activity alive.
        this.context = context.getApplicationContext();

        if (this.isEventBusEnabled()) {
            EventBus.getDefault().register(this);
        }
    }

    public void detach() {
        destroyed = true;
        this.view = null;
        this.context = null;
        if (this.isEventBusEnabled()) {
            EventBus.getDefault().unregister(this);
        }
        this.destroy();
    }

    protected boolean isEventBusEnabled() {
        return false;
    }

    protected void runOnUiThread(Runnable runnable) {
        BackgroundExecutor.execute(runnable);
    }
}
