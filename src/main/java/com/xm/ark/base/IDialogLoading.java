/*
 * Lets shared code show or hide a page's loading dialog without knowing the page class.
 */
package com.xm.ark.base;

/**
 * 可显示加载中对话框的页面
 */
public interface IDialogLoading {

    void showDialog();

    void hideDialog();
}
