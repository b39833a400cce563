package com.xm.ark.base.logout;

/**
 * 注销账号提示页的样式
 */
public enum LogoutUiStyle {
    /**
     * 默认样式
     */
    Default,
    /**
     * 清除信息样式
     */
    InfoClear
}
