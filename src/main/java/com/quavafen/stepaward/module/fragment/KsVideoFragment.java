package com.quavafen.stepaward.module.fragment;

/**
 * 小视频 tab：小视频内容由快手内容 SDK 提供，SDK 不在本工程中，页面保持空白
 */
public class KsVideoFragment extends EmptyFragment {
}
