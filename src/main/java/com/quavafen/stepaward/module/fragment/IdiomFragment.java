/*
 * Idiom-answer tab that plugs the SDK's IdiomAnswerFragment into SdkPageTabFragment: newContent
 * creates a fresh page, and asContent reuses an already added fragment only when it is an
 * IdiomAnswerFragment, returning null otherwise.
 */
package com.quavafen.stepaward.module.fragment;

import androidx.fragment.app.Fragment;

import com.quavafen.stepaward.base.fragment.SdkPageTabFragment;
import com.xm.ark.support.functions.idiom_answer.IdiomAnswerFragment;

/**
 * 成语答题 tab：内容为 SDK 的成语答题页
 */
public class IdiomFragment extends SdkPageTabFragment<IdiomAnswerFragment> {

    @Override
    protected IdiomAnswerFragment newContent() {
        return IdiomAnswerFragment.newInstance();
    }

    @Override
    protected IdiomAnswerFragment asContent(Fragment added) {
        return added instanceof IdiomAnswerFragment ? (IdiomAnswerFragment) added : null;
    }
}
