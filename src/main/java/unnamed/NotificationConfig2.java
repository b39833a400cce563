/*
 * Carries the settings for one notification as a mutable object, built either directly through the
 * constructor or through the nested Builder. The Builder records whether id and url were set.
 * build() substitutes a fixed id and a decoded url only for those fields if they were never set,
 * and every other field passes through as it is, null or zero included. toBuilder() goes the other
 * way by copying each field through the Builder's setters.
 */
package unnamed;

import android.widget.RemoteViews;

import com.obraren.charge_obraren.StringDecoder;

public class NotificationConfig2 {

    public int    id;
    public String title;
    public String text;
    public String channel;
    public String url;

    public int             smallIcon;
    public RemoteViews     contentView;
    public Class<?> targetClass;
    public boolean         autoCancel;

    /**
     * Stores every argument as given with no defaults or checks; those exist only in
     * Builder.build().
     */
    public NotificationConfig2(int id, String title, String text,
                               String channel, String url, int smallIcon,
                               RemoteViews contentView, Class<?> targetClass, boolean autoCancel) {
        this.id = id;
        this.title = title;
        this.text = text;
        this.channel = channel;
        this.url = url;
        this.smallIcon = smallIcon;
        this.contentView = contentView;
        this.targetClass = targetClass;
        this.autoCancel = autoCancel;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getChannel() {
        return channel;
    }

    public String getUrl() {
        return url;
    }

    public int getSmallIcon() {
        return smallIcon;
    }

    public RemoteViews getContentView() {
        return contentView;
    }

    public Class<?> getTargetClass() {
        return targetClass;
    }

    public boolean isAutoCancel() {
        return autoCancel;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
    }

    public void setContentView(RemoteViews contentView) {
        this.contentView = contentView;
    }

    public void setTargetClass(Class<?> targetClass) {
        this.targetClass = targetClass;
    }

    public void setAutoCancel(boolean autoCancel) {
        this.autoCancel = autoCancel;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Because the copy goes through setId and setUrl, both flags end up set, so building the copy
     * keeps the current id and url even when they are 0 or null instead of falling back to the
     * defaults.
     */
    public Builder toBuilder() {
        return new Builder().setId(id).setTitle(title).setText(text)
                .setChannel(channel).setUrl(url).setSmallIcon(smallIcon)
                .setContentView(contentView).setTargetClass(targetClass).setAutoCancel(autoCancel);
    }

    public static class Builder {

        public int    id;
        public String title;
        public String text;
        public String channel;
        public String url;

        public int             smallIcon;
        public RemoteViews     contentView;
        public Class<?> targetClass;
        public boolean         autoCancel;

        /**
         * Set only by setId and setUrl; assigning the public id or url fields directly leaves them
         * false, so build() still uses its defaults.
         */
        public boolean idSet;
        public boolean urlSet;

        /**
         * Setting 0 still counts as set: newBuilder().setId(0).build() gives id 0, while a builder
         * that never called setId gives 13691.
         */
        public Builder setId(int id) {
            this.id = id;
            this.idSet = true;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        /**
         * setUrl(null) also marks the url as set, so build() keeps null rather than the decoded
         * default.
         */
        public Builder setUrl(String url) {
            this.url = url;
            this.urlSet = true;
            return this;
        }

        public Builder setSmallIcon(int smallIcon) {
            this.smallIcon = smallIcon;
            return this;
        }

        public Builder setContentView(RemoteViews contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder setTargetClass(Class<?> targetClass) {
            this.targetClass = targetClass;
            return this;
        }

        public Builder setAutoCancel(boolean autoCancel) {
            this.autoCancel = autoCancel;
            return this;
        }

        /**
         * Only id and url get defaults; title, text, channel and the rest stay null, 0 or false
         * when their setters were never called.
         */
        public NotificationConfig2 build() {
            return new NotificationConfig2(
                    !idSet ? 13691 : id,
                    title,
                    text,
                    channel,
                    !urlSet ? StringDecoder.decode("") : url,
                    smallIcon,
                    contentView,
                    targetClass,
                    autoCancel);
        }

        /**
         * Interleaves decoded labels with the builder's current field values, which for id and url
         * may differ from what build() would produce.
         */
        @Override
        public String toString() {
            return StringDecoder.decode("") + id +
                    StringDecoder.decode("") + title +
                    StringDecoder.decode("") + text +
                    StringDecoder.decode("") + channel +
                    StringDecoder.decode("") + url +
                    StringDecoder.decode("") + smallIcon +
                    StringDecoder.decode("") + contentView +
                    StringDecoder.decode("") + targetClass +
                    StringDecoder.decode("") + autoCancel +
                    StringDecoder.decode("");
        }

    }
}
