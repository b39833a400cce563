/*
 * Router-provided push service: callers pass a context and an activity filter, then call start.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface PushService extends IProvider {

    void setActivityFilter(Context context, ActivityFilter activityFilter);

    void start();
}
