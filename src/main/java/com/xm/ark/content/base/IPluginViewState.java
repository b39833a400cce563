/*
 * Lets a plugin show or hide its loading and error views by passing a View visibility constant.
 */
package com.xm.ark.content.base;

/**
 * 插件视图状态（加载中、出错）
 */
public interface IPluginViewState {

    void changeLoading(int visibility);

    void changeError(int visibility);
}
