package com.quavafen.stepaward.module.fuli.fragment;

import com.quavafen.stepaward.business.web.SceneSdkWebFragment;

/**
 * 动态福利 tab：福利页地址由 tab 配置下发，用网页打开
 */
public class DynamicFuLiFragment extends SceneSdkWebFragment {
}
