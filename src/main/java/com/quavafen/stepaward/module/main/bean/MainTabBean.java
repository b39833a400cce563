/*
 * Plain data holder for one main tab, filled through setters; MainActivity reads type to drop
 * pageless tabs, title for the tab bar and id for wheel-tab checks. Unset ints stay 0 and unset
 * strings null.
 */
package com.quavafen.stepaward.module.main.bean;

/**
 * 主页的一个 tab：类型 1 本地页面（按 id 选页面），2 网页或路由页，3 无页面，4 广告
 */
public class MainTabBean {

    private int id;
    private int type;
    /** 排序 */
    private int index;
    private String title;
    private String url;
    /** 广告 tab 的启动参数 */
    private String style;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }
}
