package com.quavafen.stepaward.module.fragment;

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
import com.xm.ark.support.functions.idiom_answer.IdiomAnswerFragment;

/**
 * 成语答题 tab：内容为 SDK 的成语答题页
 */
public class IdiomFragment extends BaseFragment {

    private IdiomAnswerFragment content;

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
        if (added instanceof IdiomAnswerFragment) {
            content = (IdiomAnswerFragment) added;
        } else {
            content = IdiomAnswerFragment.newInstance();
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
