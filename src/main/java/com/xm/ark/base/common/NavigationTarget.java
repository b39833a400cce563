package com.xm.ark.base.common;

/**
 * 可作为跳转目标的页面
 */
public interface NavigationTarget {
}
