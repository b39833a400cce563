/*
 * ARouter IProvider interface exposing init3, which takes a Context, and clear.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface StorageProvider extends IProvider {
    void init3(Context context);

    void clear();
}
