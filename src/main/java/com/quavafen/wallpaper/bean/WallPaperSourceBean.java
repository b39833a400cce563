/*
 * Data holders for one page of wallpapers. The page wraps a list of records, and each record
 * describes one wallpaper: id, title, type, category, entry, full and thumbnail addresses, and an
 * ad flag. records stays null until it is set.
 */
package com.quavafen.wallpaper.bean;

import java.util.List;

/**
 * 一页壁纸数据
 */
public class WallPaperSourceBean {

    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * 一张壁纸
     */
    public static class RecordsBean {

        /**
         * VideoPlayView compares this id, together with sourceUrl, to decide whether a record is
         * already playing.
         */
        private long id;
        private String title;
        /** 类型：1 视频，其它为图片 */
        private int type;
        private String categoryName;
        /** 壁纸入口 */
        private String wpEntry;
        /** 原图/视频地址，下载后为本地路径 */
        private String sourceUrl;
        /** 缩略图地址 */
        private String sourceUrlSmall;
        /** 是否为广告位 */
        private boolean adType;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * VideoPlayView does not read this field. It plays whatever sourceUrl holds.
         */
        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getWpEntry() {
            return wpEntry;
        }

        public void setWpEntry(String wpEntry) {
            this.wpEntry = wpEntry;
        }

        public String getSourceUrl() {
            return sourceUrl;
        }

        /**
         * VideoPlayView skips a record whose sourceUrl is null or empty and shows nothing.
         */
        public void setSourceUrl(String sourceUrl) {
            this.sourceUrl = sourceUrl;
        }

        public String getSourceUrlSmall() {
            return sourceUrlSmall;
        }

        public void setSourceUrlSmall(String sourceUrlSmall) {
            this.sourceUrlSmall = sourceUrlSmall;
        }

        public boolean isAdType() {
            return adType;
        }

        /**
         * Plain flag with no checks. Reading it is up to the code that renders the list.
         */
        public void setAdType(boolean adType) {
            this.adType = adType;
        }
    }
}
