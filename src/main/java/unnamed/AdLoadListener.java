/*
 * Asynchronous loader contract: given an activity, it delivers one value of type T through the
 * callback.
 */
package unnamed;

import android.app.Activity;

/**
 * 异步加载一项数据
 */
public interface AdLoadListener<T> {
    void load(Activity activity, ResultCallback2<T> callback);
}
