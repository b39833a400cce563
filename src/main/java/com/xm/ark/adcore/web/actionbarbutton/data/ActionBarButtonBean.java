/*
 * Holds one title-bar button's fields; its only behavior is clearRedPoint, which sets redPoint to
 * false so that hasRedPoint and the list's hasRedpoint stop reporting it.
 */
package com.xm.ark.adcore.web.actionbarbutton.data;

/**
 * 网页设置的标题栏按钮：0 图标，1 文字，其余图标加文字；点击时执行 javascript
 */
public class ActionBarButtonBean {

    public int type;
    public String src;
    public String text;
    public String javascript;
    public boolean redPoint;

    public int getType() {
        return type;
    }

    public String getSrc() {
        return src;
    }

    public String getText() {
        return text;
    }

    public String getJavascript() {
        return javascript;
    }

    public boolean hasRedPoint() {
        return redPoint;
    }

    public void clearRedPoint() {
        redPoint = false;
    }
}
