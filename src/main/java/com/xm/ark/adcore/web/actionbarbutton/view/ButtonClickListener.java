/*
 * Callback that receives the position of a clicked title-bar button.
 */
package com.xm.ark.adcore.web.actionbarbutton.view;

/**
 * 标题栏按钮点击
 */
public interface ButtonClickListener {

    void onButtonClick(int position);
}
