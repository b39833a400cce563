/*
 * Base class for reward dialog content. The constructor inflates the subclass layout directly into
 * the given container and keeps the listener for callbacks.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xm.ark.base.beans.AdModuleExcitationBean;

/**
 * 奖励弹窗的内容视图：子类给出布局并绑定数据
 */
public abstract class RewardContainer {

    protected final Context context;
    protected final RewardEventListener listener;
    protected final View contentView;

    public RewardContainer(Context context, ViewGroup container, RewardEventListener listener) {
        this.context = context;
        this.listener = listener;
        // With attachToRoot true, the returned view is the container itself, so findView searches
        // the whole container. getLayoutId runs from this constructor before subclass fields are
        // set.
        this.contentView = LayoutInflater.from(context).inflate(getLayoutId(), container, true);
    }

    abstract int getLayoutId();

    public abstract void bindData(AdModuleExcitationBean bean);

    protected View findView(int id) {
        return contentView.findViewById(id);
    }
}
