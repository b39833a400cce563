/*
 * Implemented by plugins that take a view-state sink for showing loading and error states.
 */
package com.xm.ark.content.base;

/**
 * 自带视图状态的插件
 */
public interface IPluginWithViewState {

    void setLoading(IPluginViewState viewState);
}
