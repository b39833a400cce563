/*
 * Carries the debug flag and a ContentKeyConfig into module initialisation, and is created only
 * through its Builder; unset values default to false and null.
 */
package com.xm.ark.content.base;

public final class ContentParams {

    private boolean debug;

    private ContentKeyConfig keyConfig;

    private ContentParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public ContentKeyConfig getContentKeyConfig() {
        return keyConfig;
    }

    public boolean isDebug() {
        return debug;
    }

    public static class Builder {

        private boolean debug;

        private ContentKeyConfig keyConfig;

        private Builder() {
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder keyConfig(ContentKeyConfig keyConfig) {
            this.keyConfig = keyConfig;
            return this;
        }

        /**
         * Each build makes a new instance that shares the builder's ContentKeyConfig reference.
         */
        public ContentParams build() {
            ContentParams params = new ContentParams();
            params.keyConfig = this.keyConfig;
            params.debug = debug;
            return params;
        }
    }

}
