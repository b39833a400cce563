package com.quavafen.stepaward.module.mine;

/**
 * 我的 tab 的一种配置（tab id 不同），页面与 MineFragment 相同
 */
public class SumMoreStepMineFragment extends MineFragment {
}
