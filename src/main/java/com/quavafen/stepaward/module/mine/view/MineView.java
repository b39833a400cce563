/*
 * Callbacks the mine page's logic uses to push results to the screen. They cover refresh and
 * load-more completion, empty and error states, withdrawal failures, the floating view, and
 * user-info and withdraw-config updates.
 */
package com.quavafen.stepaward.module.mine.view;

import com.quavafen.stepaward.business.net.bean.account.UserInfo;
import com.quavafen.stepaward.business.net.bean.account.WithdrawConfig;

/**
 * 我的页面
 */
public interface MineView {

    void finishRefresh();

    void finishLoadMore();

    void showEmpty();

    void showError();

    void balanceNotEnough(String title, String msg);

    void withdrawFail(String title, String msg);

    void commonNetworkFail(String info);

    void withdrawExceedLimit(float minWithdrawAmount, int maxWithdrawCount, int userWithdrawCount);

    void showFloatJinDouView();

    void updateUserInfo(UserInfo userInfo);

    void updateWithdrawConfig(WithdrawConfig withdrawConfig);
}
