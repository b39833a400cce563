/*
 * Callbacks MainTabController uses to drive the main screen: tab list updates, finishing, dynamic
 * shortcut changes, the new-user red packet and the floating button; MainActivity implements them.
 */
package com.quavafen.stepaward.module.main.view;

import android.content.pm.ShortcutInfo;

import com.quavafen.stepaward.module.main.bean.MainTabBean;

import java.util.List;

/**
 * 主页，由 MainTabController 驱动
 */
public interface MainView {

    void updateTabView(List<MainTabBean> tabList, boolean hasTabs);

    void trulyFinish();

    void removeDynamicShortcuts();

    void addDynamicShortcuts(List<ShortcutInfo> shortcuts);

    void onGuideRewardDialog();

    void initFloatBtn(int times);

    void isShowFloatBtn(boolean show);
}
