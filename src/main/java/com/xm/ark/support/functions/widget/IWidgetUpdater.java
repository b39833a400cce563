/*
 * One-method contract for pushing new data of any type into a widget.
 */
package com.xm.ark.support.functions.widget;

/**
 * 更新小组件数据
 */
public interface IWidgetUpdater {

    void updateWidget(Object data);
}
