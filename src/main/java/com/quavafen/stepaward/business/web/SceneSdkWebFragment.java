package com.quavafen.stepaward.business.web;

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
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.web.SceneWebFragment;

/**
 * 网页 tab：用 SDK 的网页页面打开 tab 配置的地址
 */
public class SceneSdkWebFragment extends BaseFragment {

    private SceneWebFragment content;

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
        if (added instanceof SceneWebFragment) {
            content = (SceneWebFragment) added;
        } else {
            content = SceneWebFragment.newInstance();
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.tab_fragment_container, content)
                    .commit();
        }
        content.setUrl(getUrl());
        content.setUserVisibleHint(getUserVisibleHint());
    }

    /**
     * tab 的地址，由 MainTabController 放在参数里（与写入时同一个键）
     */
    protected String getUrl() {
        Bundle args = getArguments();
        return args == null ? null : args.getString(StringDecoder.decode(""));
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
