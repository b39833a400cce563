package com.xm.ark.debugtools.model.subitem;

import android.content.Context;
import android.view.View;

/**
 * 调试面板中的一项
 */
public abstract class DebugModelItem {

    /**
     * 创建这一项的视图
     */
    public abstract View createView(Context context);
}
