/*
 * Groups title-bar buttons with a moreType flag; buttons starts as an empty ArrayList, so
 * hasRedpoint returns false before any buttons are added.
 */
package com.xm.ark.adcore.web.actionbarbutton.data;

import java.util.ArrayList;
import java.util.List;

/**
 * 网页设置的标题栏按钮组：平铺，或收进“更多”菜单
 */
public class ActionBarButtonList {

    public boolean moreType;
    public List<ActionBarButtonBean> buttons = new ArrayList<>();

    public boolean isMoreType() {
        return moreType;
    }

    public List<ActionBarButtonBean> getButtons() {
        return buttons;
    }

    /**
     * 有按钮带红点
     */
    public boolean hasRedpoint() {
        // Returns true at the first button that has a red point, without checking the rest.
        for (ActionBarButtonBean button : buttons) {
            if (button.hasRedPoint()) {
                return true;
            }
        }
        return false;
    }
}
