/*
 * Runs firstInit() exactly once per fragment instance, at the first moment it is both resumed and
 * marked visible to the user. onResume and setUserVisibleHint each recheck, so either may come
 * first. onBackPressed by default leaves the key unhandled.
 */
package com.quavafen.stepaward.base.fragment;

import androidx.fragment.app.Fragment;

/**
 * 主页 tab 等页面的基类：第一次对用户可见时调用 firstInit()，返回键先交给页面处理
 */
public abstract class BaseFragment extends Fragment {

    private boolean firstInitDone;

    /**
     * 第一次对用户可见时调用
     */
    public void firstInit() {
    }

    /**
     * @return true 表示页面已处理返回键
     */
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        checkFirstInit();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkFirstInit();
    }

    private void checkFirstInit() {
        if (!firstInitDone && isResumed() && getUserVisibleHint()) {
            firstInitDone = true;
            firstInit();
        }
    }
}
