/*
 * Fragment base that inflates the subclass layout, calls initView right after inflating, and runs
 * initData once, when the view exists and the fragment is visible to the user. Both onViewCreated
 * and setUserVisibleHint funnel into tryInitData, so whichever of the two comes last triggers the
 * load. It also keeps one lazily built progress dialog that is not shown after destruction.
 */
package com.xm.ark.base;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.xm.ark.utils.DialogUtils;

/**
 * SDK 页面 Fragment 基类：布局由 {@link #getLayoutId()} 给出，
 * {@link #initView()} 在创建视图后调用，{@link #initData()} 在页面首次可见时调用一次
 */
public abstract class BaseFragment extends Fragment {

    protected View mRootView;

    /**
     * Guards initData so it runs at most once per fragment instance, even when visibility toggles
     * repeatedly.
     */
    protected boolean mIsInitData;

    private boolean mIsDestroy;

    private AlertDialog mLoadingDialog;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        initView();
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tryInitData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryInitData();
    }

    private void tryInitData() {
        // setUserVisibleHint can arrive before onCreateView, while mRootView is still null; then
        // nothing happens and onViewCreated retries. Example: hint true first, then view created,
        // so initData runs once, from onViewCreated.
        if (!mIsInitData && mRootView != null && getUserVisibleHint()) {
            mIsInitData = true;
            initData();
        }
    }

    /**
     * Returns null before the view is inflated instead of throwing.
     */
    public <T extends View> T findViewById(int id) {
        return mRootView != null ? mRootView.findViewById(id) : null;
    }

    /**
     * 返回键处理，返回 true 表示已处理
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * 统计用的页面名
     */
    protected String getStatisticsPageName() {
        return getClass().getSimpleName();
    }

    protected AlertDialog createDialog() {
        return DialogUtils.createProcessDialog(getContext());
    }

    public void showLoadingDialog() {
        // getActivity is null once the fragment is detached; checking it avoids building a dialog
        // without an activity.
        if (mIsDestroy || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = createDialog();
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void hideLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public boolean isDestroy() {
        return mIsDestroy;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mIsDestroy = true;
        hideLoadingDialog();
    }
}
