package com.quavafen.stepaward.module.fuli.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.base.fragment.BaseFragment;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.support.functions.sign_fuli.fragment.SceneSdkSignFragment;

/**
 * 福利 tab：内容为 SDK 的签到福利页
 */
public class FuLiFragment extends BaseFragment {

    private SceneSdkSignFragment content;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        FrameLayout layout = new FrameLayout(inflater.getContext());
        layout.setId(R.id.tab_fragment_container);
        return layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Fragment added = getChildFragmentManager().findFragmentById(R.id.tab_fragment_container);
        if (added instanceof SceneSdkSignFragment) {
            content = (SceneSdkSignFragment) added;
        } else {
            content = SceneSdkSignFragment.newInstance();
            content.setAdPath(new SceneAdPath());
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.tab_fragment_container, content)
                    .commit();
        }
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
