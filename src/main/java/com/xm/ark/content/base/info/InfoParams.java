/*
 * Feed configuration assembled through Builder: newBuilder fixes the content id, chained setters
 * fill the optional fields, and build hands the object back. Getters expose the values. Unset
 * fields keep Java defaults (null, false, 0), except textSize, which starts at REGULAR. Both
 * listeners may be null when never set.
 */
package com.xm.ark.content.base.info;

/**
 * 信息流配置项
 */
public final class InfoParams {

    /** 字号 */
    public enum TextSize {
        SMALL, REGULAR, LARGE
    }

    /**
     * The only field fixed at construction; it is final and comes from newBuilder.
     */
    private final String contentId;
    private InfoListener listener;
    private InfoExpandListener infoExpandListener;
    private boolean darkMode;
    private String localCity;
    /**
     * Starts at REGULAR; passing null to the builder replaces it with null.
     */
    private TextSize textSize = TextSize.REGULAR;
    /**
     * Stays 0 when the builder never sets it; no range check is applied to this field or to
     * pageSize.
     */
    private int requestTimeout;
    private int pageSize;

    private InfoParams(String contentId) {
        this.contentId = contentId;
    }

    /**
     * The only way to create an instance, because the constructor is private.
     */
    public static Builder newBuilder(String contentId) {
        return new Builder(contentId);
    }

    public String getContentId() {
        return contentId;
    }

    public InfoListener getListener() {
        return listener;
    }

    public InfoExpandListener getInfoExpandListener() {
        return infoExpandListener;
    }

    public boolean isDarkMode() {
        return darkMode;
    }

    public String getLocalCity() {
        return localCity;
    }

    public TextSize getTextSize() {
        return textSize;
    }

    public int getRequestTimeout() {
        return requestTimeout;
    }

    public int getPageSize() {
        return pageSize;
    }

    public static class Builder {

        /**
         * The builder writes straight into the single InfoParams it created up front, so there is
         * no copy step.
         */
        private final InfoParams params;

        private Builder(String contentId) {
            params = new InfoParams(contentId);
        }

        public Builder listener(InfoListener listener) {
            params.listener = listener;
            return this;
        }

        public Builder infoExpandListener(InfoExpandListener listener) {
            params.infoExpandListener = listener;
            return this;
        }

        public Builder darkMode(boolean darkMode) {
            params.darkMode = darkMode;
            return this;
        }

        public Builder localCity(String localCity) {
            params.localCity = localCity;
            return this;
        }

        public Builder textSize(TextSize textSize) {
            params.textSize = textSize;
            return this;
        }

        public Builder requestTimeout(int requestTimeout) {
            params.requestTimeout = requestTimeout;
            return this;
        }

        public Builder pageSize(int pageSize) {
            params.pageSize = pageSize;
            return this;
        }

        public InfoParams build() {
            // Returns that same instance on every call, so setter calls made after build still
            // change an object that was already handed out.
            return params;
        }
    }
}
