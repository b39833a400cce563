/*
 * Plain data holder for one wallpaper category, with an id, a type number and a display name, read
 * and written through getters and setters.
 */
package com.quavafen.wallpaper.bean;

/**
 * 壁纸分类
 */
public class WallPaperCategoryBean {

    private int id;
    private int type;
    private String name;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
