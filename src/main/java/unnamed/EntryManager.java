/*
 * ARouter provider that shows or hides the floating entry, each call given a Context.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 悬浮入口
 */
public interface EntryManager extends IProvider {

    void show(Context context);

    void hide(Context context);
}
