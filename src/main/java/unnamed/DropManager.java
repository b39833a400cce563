/*
 * ARouter provider with one call that adds a drop using the given Context.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 掉落奖励
 */
public interface DropManager extends IProvider {

    void addDrop(Context context);
}
