/*
 * Holds the settings for opening novel content: a content id, a listener, a user id and an
 * auto-account flag. The constructor is private, so instances come from Builder.build, which fills
 * them through the static setters. Each setter stores the value on the given instance and returns
 * that same value.
 */
package com.xm.ark.content.base.novel;

public final class NovelParams {

    private String contentId;

    private NovelListener listener;

    private NovelDetailListener detailListener;

    private String userId;

    private boolean autoAccount;

    private NovelParams() {

    }

    /**
     * Static setters take the target explicitly, which lets Builder populate an instance made by
     * the private constructor.
     */
    public static NovelListener setListener(NovelParams params, NovelListener listener) {
        params.listener = listener;
        return listener;
    }

    public static String setUserId(NovelParams params, String userId) {
        params.userId = userId;
        return userId;
    }

    public static String setContentId(NovelParams params, String contentId) {
        params.contentId = contentId;
        return contentId;
    }

    public static boolean setAutoAccount(NovelParams params, boolean autoAccount) {
        params.autoAccount = autoAccount;
        return autoAccount;
    }

    public String getContentId() {
        return contentId;
    }

    public NovelDetailListener getDetailListener() {
        return detailListener;
    }

    public NovelListener getListener() {
        return listener;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isAutoAccount() {
        return autoAccount;
    }

    public static Builder newBuilder(String contentId) {
        return new Builder(contentId);
    }

    public static class Builder {

        private final String contentId;

        private NovelListener listener;

        private String userId;

        /**
         * Defaults to true and is only switched off by calling userId.
         */
        private boolean autoAccount = true;

        private Builder(String contentId) {
            this.contentId = contentId;
        }

        /**
         * Each call returns a new instance, so one builder can produce several NovelParams with
         * the same values.
         */
        public NovelParams build() {
            NovelParams env = new NovelParams();
            NovelParams.setListener(env, listener);
            NovelParams.setContentId(env, contentId);
            NovelParams.setUserId(env, userId);
            NovelParams.setAutoAccount(env, autoAccount);
            return env;
        }

        public Builder listener(NovelListener listener) {
            this.listener = listener;
            return this;
        }

        // An explicit user id turns off automatic account handling
        public Builder userId(String userId) {
            this.userId = userId;
            this.autoAccount = false;
            return this;
        }
    }
}
