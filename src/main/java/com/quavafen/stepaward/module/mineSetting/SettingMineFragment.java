package com.quavafen.stepaward.module.mineSetting;

import com.quavafen.stepaward.module.mine.MineFragment;

/**
 * 带设置入口的我的 tab，页面与 MineFragment 相同
 */
public class SettingMineFragment extends MineFragment {
}
