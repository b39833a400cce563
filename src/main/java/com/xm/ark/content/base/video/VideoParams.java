/*
 * Holds display and callback settings for a short-video view. A Builder, created by newBuilder
 * with a content id, collects optional values through chained calls, and build copies each value
 * into a fresh VideoParams using the static setters. The built instance is then read through its
 * getters. The static setters are public and take the target instance, so a built object can still
 * be changed one field at a time after build; each setter returns the value it stored.
 */
package com.xm.ark.content.base.video;

/**
 * 小视频配置项
 */
public final class VideoParams {

    /** 视频监听 */
    private VideoListener listener;
    /** 视频点击事件 */
    private VideoClickListener clickListener;
    /** 视频广告伸缩监听 */
    private VideoADExpandListener adExpandListener;
    /** 视频伸缩监听 */
    private VideoExpandListener videoExpandListener;
    /** 用来展示广告的contentId */
    private String contentId;
    /** 播放按钮是否显示 */
    private boolean playVisibility;
    /** 标题是否可见 */
    private boolean titleVisibility;
    /** 底部播放区域是否可见 */
    private boolean bottomVisibility;
    /** 小视频内容关闭按钮是否可见 */
    private boolean closeVisibility;
    /** 小视频详情页关闭按钮是否可见 */
    private boolean detailCloseVisibility;
    /** 小视频详情页广告底部偏移量dp */
    private int detailAdBottomOffset;
    /** 小视频详情页是否是深色模式 */
    private boolean detailDarkMode;

    /**
     * The constructor is private, so instances come from Builder.build. Every field keeps its Java
     * default until build overwrites it.
     */
    private VideoParams() {
    }

    /**
     * These static setters take the target as their first argument and return the assigned value,
     * not the instance, so they cannot be chained the way the Builder methods can.
     */
    public static VideoClickListener setClickListener(VideoParams BuilderParams, VideoClickListener onClickListener) {
        BuilderParams.clickListener = onClickListener;
        return onClickListener;
    }

    public static String setContentId(VideoParams BuilderParams, String contentId) {
        BuilderParams.contentId = contentId;
        return contentId;
    }

    public static int setDetailAdBottomOffset(VideoParams BuilderParams, int detailAdBottomOffset) {
        BuilderParams.detailAdBottomOffset = detailAdBottomOffset;
        return detailAdBottomOffset;
    }

    public static boolean setDetailDarkMode(VideoParams BuilderParams, boolean detailDarkMode) {
        BuilderParams.detailDarkMode = detailDarkMode;
        return detailDarkMode;
    }

    public static VideoListener setListener(VideoParams BuilderParams, VideoListener listener) {
        BuilderParams.listener = listener;
        return listener;
    }

    public static boolean setPlayVisibility(VideoParams BuilderParams, boolean playVisibility) {
        BuilderParams.playVisibility = playVisibility;
        return playVisibility;
    }

    public static VideoADExpandListener setVideoADExpandListener(VideoParams BuilderParams, VideoADExpandListener videoADExpandListener) {
        BuilderParams.adExpandListener = videoADExpandListener;
        return videoADExpandListener;
    }

    public static VideoExpandListener setVideoExpandListener(VideoParams BuilderParams, VideoExpandListener videoExpandListener) {
        BuilderParams.videoExpandListener = videoExpandListener;
        return videoExpandListener;
    }

    public static boolean setBottomVisibility(VideoParams BuilderParams, boolean visibility) {
        BuilderParams.bottomVisibility = visibility;
        return visibility;
    }

    public static boolean setCloseVisibility(VideoParams BuilderParams, boolean visibility) {
        BuilderParams.closeVisibility = visibility;
        return visibility;
    }

    public static boolean setTitleVisibility(VideoParams BuilderParams, boolean visibility) {
        BuilderParams.titleVisibility = visibility;
        return visibility;
    }

    public static boolean setDetailCloseVisibility(VideoParams BuilderParams, boolean detailCloseVisibility) {
        BuilderParams.detailCloseVisibility = detailCloseVisibility;
        return detailCloseVisibility;
    }

    /**
     * The content id is fixed here and the Builder has no setter for it, so it cannot change
     * before build; a null id is stored as it is.
     */
    public static Builder newBuilder(String contentId) {
        return new Builder(contentId);
    }

    public VideoClickListener getClickListener() {
        return clickListener;
    }

    public String getContentId() {
        return contentId;
    }

    public int getDetailAdBottomOffset() {
        return detailAdBottomOffset;
    }

    /**
     * Getters return exactly what build stored, so a listener that was never set comes back null
     * and callers must check for it.
     */
    public VideoListener getListener() {
        return listener;
    }

    public VideoADExpandListener getVideoADExpandListener() {
        return adExpandListener;
    }

    public VideoExpandListener getVideoExpandListener() {
        return videoExpandListener;
    }

    public boolean isBottomVisibility() {
        return bottomVisibility;
    }

    public boolean isCloseVisibility() {
        return closeVisibility;
    }

    public boolean isDetailCloseVisibility() {
        return detailCloseVisibility;
    }

    public boolean isDetailDarkMode() {
        return detailDarkMode;
    }

    public boolean isPlayVisibility() {
        return playVisibility;
    }

    public boolean isTitleVisibility() {
        return titleVisibility;
    }

    /**
     * Collects the settings for one VideoParams. All five visibility flags default to true, dark
     * mode to false, the bottom offset to 0, and every listener to null, so a build with no other
     * calls shows every control in light mode.
     */
    public static class Builder {

        /** 视频监听 */
        private VideoListener listener;
        /** 视频点击事件 */
        private VideoClickListener clickListener;
        /** 视频广告伸缩监听 */
        private VideoADExpandListener adExpandListener;
        /** 视频伸缩监听 */
        private VideoExpandListener videoExpandListener;
        /** 用来展示广告的contentId */
        private final String contentId;
        /** 播放按钮是否显示 */
        private boolean playVisibility;
        /** 标题是否可见 */
        private boolean titleVisibility;
        /** 底部播放区域是否可见 */
        private boolean bottomVisibility;
        /** 小视频内容关闭按钮是否可见 */
        private boolean closeVisibility;
        /** 小视频详情页关闭按钮是否可见 */
        private boolean detailCloseVisibility;
        /** 小视频详情页广告底部偏移量dp */
        private int detailAdBottomOffset;
        /** 小视频详情页是否是深色模式 */
        private boolean detailDarkMode;

        private Builder(String contentId) {
            playVisibility = true;
            titleVisibility = true;
            bottomVisibility = true;
            detailCloseVisibility = true;
            closeVisibility = true;
            detailDarkMode = false;
            // contentId is final, so each Builder stays tied to the id passed to newBuilder.
            this.contentId = contentId;
        }

        /**
         * This overrides the default of true; like the other setters it returns this, so calls
         * chain until build.
         */
        public Builder bottomVisibility(boolean visibility) {
            bottomVisibility = visibility;
            return this;
        }

        /**
         * Each call creates a new instance, so one Builder can produce several VideoParams. Later
         * changes to the Builder do not affect objects already built, but listener references are
         * shared between them.
         */
        public VideoParams build() {
            // The local named Builder holds the VideoParams being filled in, not a Builder
            // instance.
            final VideoParams Builder = new VideoParams();
            //构造事件监听
            setListener(Builder, listener);
            //点击事件
            setClickListener(Builder, clickListener);
            //视频播放是否可见
            setPlayVisibility(Builder, playVisibility);
            //视频标题是否可见
            setTitleVisibility(Builder, titleVisibility);
            //底部是否可见
            setBottomVisibility(Builder, bottomVisibility);
            //关闭按钮是否可见
            setCloseVisibility(Builder, closeVisibility);
            //详情页关闭按钮是否可见
            setDetailCloseVisibility(Builder, detailCloseVisibility);
            //详情页广告底部偏移量
            setDetailAdBottomOffset(Builder, detailAdBottomOffset);
            //详情页是否深色模式
            setDetailDarkMode(Builder, detailDarkMode);
            //小视频ContentId
            setContentId(Builder, contentId);
            //广告伸缩监听
            setVideoADExpandListener(Builder, adExpandListener);
            //视频伸缩监听
            setVideoExpandListener(Builder, videoExpandListener);
            // 返回事件构造的内容
            return Builder;
        }

        public Builder clickListener(VideoClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        public Builder closeVisibility(boolean visibility) {
            closeVisibility = visibility;
            return this;
        }

        /**
         * The offset is stored without a range check, so negative values pass through to the built
         * object.
         */
        public Builder detailAdBottomOffset(int offset) {
            detailAdBottomOffset = offset;
            return this;
        }

        public Builder detailCloseVisibility(boolean visibility) {
            detailCloseVisibility = visibility;
            return this;
        }

        public Builder detailDarkMode(boolean darkMode) {
            detailDarkMode = darkMode;
            return this;
        }

        /**
         * Null is accepted and clears a listener set earlier on this Builder.
         */
        public Builder listener(VideoListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder playVisibility(boolean playVisibility) {
            this.playVisibility = playVisibility;
            return this;
        }

        public Builder titleVisibility(boolean titleVisibility) {
            this.titleVisibility = titleVisibility;
            return this;
        }

        public Builder videoADExpandListener(VideoADExpandListener videoADExpandListener) {
            this.adExpandListener = videoADExpandListener;
            return this;
        }

        /**
         * The last value set wins, because build reads only the values present when it runs.
         */
        public Builder videoExpandListener(VideoExpandListener videoExpandListener) {
            this.videoExpandListener = videoExpandListener;
            return this;
        }
    }
}
