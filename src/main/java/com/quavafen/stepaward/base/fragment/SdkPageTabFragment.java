/*
 * Hosts one content fragment inside a FrameLayout it builds, through the child fragment manager.
 * Once the view exists, it reuses a fragment restored into the container if asContent accepts it;
 * otherwise it makes one with newContent and adds it. The visible hint and back presses are passed
 * on to that content.
 */
package com.quavafen.stepaward.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quavafen.stepaward.R;

/**
 * 内容为 SDK 页面的 tab：页面放进 tab 的容器，可见性与返回键转给它
 */
public abstract class SdkPageTabFragment<T extends com.xm.ark.base.BaseFragment> extends BaseFragment {

    protected T content;

    /**
     * 新建 SDK 页面
     */
    protected abstract T newContent();

    /**
     * 容器里已有的页面（重建后），不是本 tab 的页面时为 null
     */
    protected abstract T asContent(Fragment added);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        FrameLayout layout = new FrameLayout(inflater.getContext());
        // The id lets findFragmentById find the restored child after the tab is recreated.
        layout.setId(R.id.tab_fragment_container);
        return layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        content = asContent(getChildFragmentManager().findFragmentById(R.id.tab_fragment_container));
        if (content == null) {
            content = newContent();
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.tab_fragment_container, content)
                    .commit();
        }
        // The commit runs later, but content is set at once, so this hint and any later
        // setUserVisibleHint calls reach it even before it is attached.
        content.setUserVisibleHint(getUserVisibleHint());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (content != null) {
            content.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public boolean onBackPressed() {
        return content != null && content.onBackPressed();
    }
}
