/*
 * Carries UI text, target classes, flags, callbacks and app identity values as one object that is
 * read through getters after a nested Builder fills it. Callers chain Builder.with* calls, each of
 * which only stores its argument and returns the same builder, then call build(). build() copies
 * the builder's values into a new config, uses the title as confirm text when none was given, and
 * pushes the debug flag into DebugUtils and LogUtils2. After build, only layoutId, callback and
 * data can still be changed, through their setters. Several builder options land in fields with
 * other names, so check build() before relying on a getter.
 */
package com.obraren.tool.bucket;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.obraren.charge_obraren.StringDecoder;
import com.obraren.tool.utils.DebugUtils;
import com.obraren.tool.utils.LogUtils2;

import java.util.List;

import net.keep.NotificationConfig;

import unnamed.ActivityFilter;
import unnamed.Callback3;
import unnamed.NotificationConfig2;

/**
 * Instances are normally made by Builder.build(); a config made with the implicit public
 * constructor keeps every field at its initializer, including level 0 and closeable false, which
 * differ from the builder's defaults of 1 and true.
 */
public class BucketConfig {
    /**
     * build() copies the builder's level, so a built config holds 1 unless withLevel sets another
     * value; no range is checked.
     */
    private int level;
    @NonNull
    private Class<?> targetClass;
    /**
     * Same rule as targetClass: null unless Builder.withActivityClass was called before build().
     */
    @NonNull
    private Class<?> activityClass;
    /**
     * build() keeps the caller's list object itself, so later changes to that list are visible
     * through getClasses.
     */
    private List<Class<?>> classes;

    /**
     * 布局id
     */
    private int layoutId;

    private String title = "";

    private String positiveText = StringDecoder.decode("");

    private String subtitle = StringDecoder.decode("");

    @NonNull
    private String emptyText = "";

    private String label = "";

    private String content = "";

    private String message = "";

    private String note = "";

    private String heading = "";

    private String hint = "";

    private String icon = "";

    private String summary = "";

    private String caption = "";

    private String cancelText = StringDecoder.decode("");

    /**
     * Never left empty when a title exists: build() replaces a null or empty value with the title,
     * e.g. no withConfirmText call and title "OK" gives "OK".
     */
    private String confirmText = "";

    private String negativeText = StringDecoder.decode("");

    private String buttonText = StringDecoder.decode("");

    private String iconUrl = "";

    private String badge = "";

    /**
     * Arbitrary payload from Builder.withPayload or setData; its type is up to the caller, who
     * must cast the result of getData.
     */
    private Object data;

    /**
     * Copied as given from Builder.withCount; 0 when not set, and negative values are accepted.
     */
    private int count = 0;

    /**
     * 是否可关闭
     */
    private boolean closeable;

    private String imagePath = StringDecoder.decode("");

    private String linkUrl = StringDecoder.decode("");

    private String redirect = StringDecoder.decode("");

    /**
     * Copied from Builder.withDebugMode; build() also passes the same value to DebugUtils.setDebug
     * and LogUtils2.setLogEnabled.
     */
    private boolean debugMode;

    private boolean fullScreen;

    /**
     * Filled by build() from the builder's boolean redirect, that is from Builder.withRedirect.
     */
    private boolean visible = false;

    private String referrer = StringDecoder.decode("");

    private String trackingId = StringDecoder.decode("");
    /**
     * 是否隐藏状态栏
     */
    private boolean hideStatusBar;
    /**
     * 通知配置
     */
    private NotificationConfig notificationConfig;

    private String footer = "";

    private String channel;

    private String fileName;

    private String extra;

    private String url;

    private String cacheKey;

    /**
     * The listener and the callback below are stored by reference and never invoked here; callers
     * fetch them through getListener and getCallback.
     */
    private NotificationConfig2 listener;

    private Callback3 callback;

    /**
     * Copied from Builder.withCancelable, whose field defaults to false, so a built config is not
     * cancelable unless asked.
     */
    private boolean cancelable = false;

    private ActivityFilter extraConfig;
    /**
     * 当前的标记
     */
    private String tag;

    public String getHint() {
        return hint;
    }

    public boolean isVisible() {
        return visible;
    }

    public String getCaption() {
        return caption;
    }

    public String getHeading() {
        return heading;
    }

    public String getCancelText() {
        return cancelText;
    }

    public Class<?> getActivityClass() {
        return activityClass;
    }

    public String getPositiveText() {
        return positiveText;
    }

    public String getBadge() {
        return badge;
    }

    /**
     * Returns the object given to Builder.withNotificationConfig, or null when none was given.
     */
    public NotificationConfig getNotificationConfig() {
        return notificationConfig;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public String getContent() {
        return content;
    }

    public String getIcon() {
        return icon;
    }

    public String getExtra() {
        return extra;
    }

    /**
     * Returns the flag given to Builder.withCloseable, since build() copies the builder's
     * closeable field into hideStatusBar.
     */
    public boolean isHideStatusBar() {
        return hideStatusBar;
    }

    public NotificationConfig2 getListener() {
        return listener;
    }

    public String getTitle() {
        return title;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * Can still be empty after build() when both confirm text and title were empty, and null when
     * confirm text was empty and the title was set to null.
     */
    public String getConfirmText() {
        return confirmText;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getSubtitle() {
        return subtitle;
    }

    /**
     * Holds the text passed to Builder.withSubject, the only builder method that writes note.
     */
    public String getNote() {
        return note;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public String getFileName() {
        return fileName;
    }


    /**
     * Mirrors Builder.withCloseableEnabled, which starts true, so a built config reports true
     * unless that setter got false.
     */
    public boolean isCloseable() {
        return closeable;
    }

    public String getTrackingId() {
        return trackingId;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public String getImagePath() {
        return imagePath;
    }

    public ActivityFilter getExtraConfig() {
        return extraConfig;
    }

    public String getTag() {
        return tag;
    }

    public List<Class<?>> getClasses() {
        return classes;
    }

    public int getCount() {
        return count;
    }

    public String getNegativeText() {
        return negativeText;
    }

    public String getChannel() {
        return channel;
    }

    public String getReferrer() {
        return referrer;
    }

    /**
     * Returns the stored payload object itself; null unless withPayload or setData supplied one.
     */
    public Object getData() {
        return data;
    }

    public int getLevel() {
        return level;
    }

    @NonNull
    public String getEmptyText() {
        return emptyText;
    }

    public String getMessage() {
        return message;
    }

    public Class<?> getTargetClass() {
        return targetClass;
    }

    public String getLabel() {
        return label;
    }

    public String getSummary() {
        return summary;
    }

    public Callback3 getCallback() {
        return callback;
    }

    public String getFooter() {
        return footer;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    /**
     * Set only by Builder.withAppId; null when that method was never called.
     */
    public String getAppId() {
        return appId;
    }

    private String appId;

    /**
     * Holds the string given to Builder.withImagePath, the only builder method that writes url.
     */
    public String getUrl() {
        return url;
    }

    /**
     * Returns the String field redirect, not the builder's boolean of the same name; that boolean
     * comes back through isVisible.
     */
    public String isRedirect() {
        return redirect;
    }

    /**
     * One of only three setters on a built config, letting the layout id be swapped after build();
     * the value is stored as given.
     */
    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    /**
     * Replaces the callback copied from Builder.withCallback.
     */
    public void setCallback(Callback3 callback) {
        this.callback = callback;
    }

    /**
     * Replaces any payload set by Builder.withPayload.
     */
    public void setData(Object data) {
        this.data = data;
    }

    /**
     * Among the app and device values declared from here on, build() fills appName,
     * appVersionCode, deviceId, androidId, userId and baseUrl, each from its matching
     * Builder.with* method.
     */
    private String bucket;

    private String prdId;

    private String productName;

    private String preferredId;

    private String param;

    private String deviceId;

    private String userId;

    private String oaid;

    private String androidId;

    private String macAddress;

    private String adAppId;

    private String adPosId;

    private String agreementUrl;

    private String appKey;

    /**
     * Copied from Builder.withAppVersionCode; 0 when the builder never got one.
     */
    private int appVersionCode;

    private String appName;

    private String baseUrl;

    private Class<?> homeActivityClass;

    private List<Class<?>> serviceClasses;

    private String logTag;

    private int netMode;

    private String payUrl;

    private String privacyUrl;

    private String reportUrl;

    private Class<?> settingsActivityClass;

    private String signKey;

    private String statUrl;

    private String updateUrl;

    private String flavor;

    private boolean disabled;

    private List<Class<?>> excludedActivityClasses;

    private Class<?> widgetActivity;

    public String getBucket() {
        return bucket;
    }

    public String getPrdId() {
        return prdId;
    }

    public String getProductName() {
        return productName;
    }

    public String getPreferredId() {
        return preferredId;
    }

    public String getParam() {
        return param;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getUserId() {
        return userId;
    }

    public String getOaid() {
        return oaid;
    }

    public String getAndroidId() {
        return androidId;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getAdAppId() {
        return adAppId;
    }

    public String getAdPosId() {
        return adPosId;
    }

    public String getAgreementUrl() {
        return agreementUrl;
    }

    public String getAppKey() {
        return appKey;
    }

    public int getAppVersionCode() {
        return appVersionCode;
    }

    public String getAppName() {
        return appName;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public Class<?> getHomeActivityClass() {
        return homeActivityClass;
    }

    public List<Class<?>> getServiceClasses() {
        return serviceClasses;
    }

    public String getLogTag() {
        return logTag;
    }

    public int getNetMode() {
        return netMode;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public Class<?> getSettingsActivityClass() {
        return settingsActivityClass;
    }

    public String getSignKey() {
        return signKey;
    }

    public String getStatUrl() {
        return statUrl;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public String getFlavor() {
        return flavor;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public List<Class<?>> getExcludedActivityClasses() {
        return excludedActivityClasses;
    }

    public Class<?> getWidgetActivity() {
        return widgetActivity;
    }

    private String sensorsServerUrl;

    private String testSensorsServerUrl;

    private String payAppKey;

    private String meizuAppId;

    private String meizuAppKey;

    private String oppoAppKey;

    private String oppoAppSecret;

    private String xiaomiAppId;

    private String xiaomiAppKey;

    public String getSensorsServerUrl() {
        return sensorsServerUrl;
    }

    public String getTestSensorsServerUrl() {
        return testSensorsServerUrl;
    }

    public String getPayAppKey() {
        return payAppKey;
    }

    public String getMeizuAppId() {
        return meizuAppId;
    }

    public String getMeizuAppKey() {
        return meizuAppKey;
    }

    public String getOppoAppKey() {
        return oppoAppKey;
    }

    public String getOppoAppSecret() {
        return oppoAppSecret;
    }

    public String getXiaomiAppId() {
        return xiaomiAppId;
    }

    public String getXiaomiAppKey() {
        return xiaomiAppKey;
    }

    /**
     * Mutable collector for BucketConfig values: each with* call overwrites the earlier value for
     * its field. build() can be called repeatedly, each time producing a new BucketConfig object,
     * while references such as classes, data and callbacks are shared with it.
     */
    public static final class Builder {

        private String appId;
        /**
         * Set by withCloseable, but build() copies it into hideStatusBar, not into the config's
         * closeable field.
         */
        private boolean closeable;
        private String title = "";
        private String subtitle = StringDecoder.decode("");
        @NonNull
        private String emptyText = "";
        private String label = "";
        private String content = "";
        private String message = "";
        private String summary = "";
        private String heading = "";
        private String hint = "";
        private String footer = "";
        private String icon = "";
        private String note = "";
        private String iconUrl = "";
        private String badge = "";
        private String caption = "";
        private int layoutId;
        private String buttonText = StringDecoder.decode("");
        private String cancelText = StringDecoder.decode("");
        private String confirmText = "";
        private String negativeText = StringDecoder.decode("");
        private String positiveText = StringDecoder.decode("");
        private String defaultText = StringDecoder.decode("");
        private boolean fullScreen;
        /**
         * Starts true, which makes a built config closeable by default; set through
         * withCloseableEnabled and copied into BucketConfig.closeable.
         */
        private boolean closeableEnabled = true;
        private boolean debugMode;
        private NotificationConfig notificationConfig;

        private List<Class<?>> classes;

        private ActivityFilter extraConfig;

        private String tag;

        private String cacheKey;

        private String channel;

        private int level = 1;

        private String appName;

        private int appVersionCode;

        private String deviceId;

        private String androidId;

        private String userId;

        private String baseUrl;

        /**
         * The six identity setters from here store values that build() copies unchanged into the
         * config's fields of the same names.
         */
        public Builder withAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder withAppVersionCode(int appVersionCode) {
            this.appVersionCode = appVersionCode;
            return this;
        }

        public Builder withDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder withAndroidId(String androidId) {
            this.androidId = androidId;
            return this;
        }

        public Builder withUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder withBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        /**
         * Equivalent to new Builder(); every call returns a fresh builder with default values.
         */
        public static Builder newBuilder() {
            return new Builder();
        }

        @NonNull
        private Class<?> targetClass;

        @NonNull
        private Class<?> activityClass;

        private String url;

        private int count = 0;

        private NotificationConfig2 listener;

        public Builder withTargetClass(@NonNull Class<?> clazz) {
            targetClass = clazz;
            return this;
        }

        /**
         * Passing null or "" lets build() fall back to the title.
         */
        public Builder withConfirmText(String text) {
            confirmText = text;
            return this;
        }

        public Builder withCount(int value) {
            this.count = value;
            return this;
        }

        public Builder withIcon(String string) {
            icon = string;
            return this;
        }

        public Builder withBadge(String string) {
            badge = string;
            return this;
        }

        public Builder withMessage(String string) {
            message = string;
            return this;
        }

        public Builder withLabel(String string) {
            label = string;
            return this;
        }

        public Builder withTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder withClasses(@NonNull List<Class<?>> classes) {
            this.classes = classes;
            return this;
        }

        public Builder withCallback(Callback3 callback) {
            this.callback = callback;
            return this;
        }

        public Builder withIconUrl(String url) {
            iconUrl = url;
            return this;
        }

        /**
         * Stores the string in url, so it is read back through BucketConfig.getUrl.
         */
        public Builder withImagePath(String string) {
            url = string;
            return this;
        }

        private String fileName;

        /**
         * Set by withRedirect; build() copies it into BucketConfig.visible.
         */
        private boolean redirect;

        private Object data;

        private boolean cancelable;

        private String extra;

        private Callback3 callback;

        public Builder withListener(NotificationConfig2 listener) {
            this.listener = listener;
            return this;
        }

        public Builder withFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder withRedirect(boolean redirect) {
            this.redirect = redirect;
            return this;
        }

        /**
         * Its value reaches BucketConfig.isHideStatusBar after build(), while isCloseable is
         * driven by withCloseableEnabled.
         */
        public Builder withCloseable(boolean closeable) {
            this.closeable = closeable;
            return this;
        }

        public Builder withNegativeText(String text) {
            negativeText = text;
            return this;
        }

        public Builder withFullScreen(boolean fullScreen) {
            this.fullScreen = fullScreen;
            return this;
        }

        public Builder withTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder withActivityClass(@NonNull Class<?> clazz) {
            this.activityClass = clazz;
            return this;
        }

        /**
         * Accepts any int; the builder default is 1.
         */
        public Builder withLevel(int value) {
            this.level = value;
            return this;
        }

        public Builder withLayoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        /**
         * 设置渠道
         *
         * @param channel 渠道
         */
        public Builder withChannel(String channel) {
            this.channel = channel;
            return this;
        }

        /**
         * Copies the builder's fields into a new BucketConfig, then sets the static debug and log
         * switches and finally fills the confirm text. The switches are not part of the config, so
         * the debugMode of the most recent build() call is what DebugUtils and LogUtils2 were last
         * given.
         */
        public BucketConfig build() {
            BucketConfig config = new BucketConfig();
            config.label = label;
            config.heading = heading;
            config.caption = caption;
            config.title = title;
            config.positiveText = positiveText;
            config.buttonText = buttonText;
            config.iconUrl = iconUrl;
            config.badge = badge;
            config.subtitle = subtitle;
            config.hint = hint;
            config.summary = summary;
            config.icon = icon;
            config.negativeText = negativeText;
            config.cancelText = cancelText;
            config.confirmText = confirmText;
            config.note = note;
            config.message = message;
            config.footer = footer;
            config.content = content;

            config.count = count;
            config.debugMode = debugMode;
            config.level = level;
            config.notificationConfig = notificationConfig;
            config.listener = listener;
            // The config's closeable flag comes from closeableEnabled (default true), not from the
            // builder's closeable field.
            config.closeable = closeableEnabled;
            config.fileName = fileName;
            config.appId = appId;
            // The builder's closeable field, set by withCloseable, becomes the status-bar flag.
            config.hideStatusBar = closeable;
            config.callback = callback;
            config.targetClass = targetClass;
            config.activityClass = activityClass;
            config.emptyText = emptyText;
            config.layoutId = layoutId;
            config.data = data;
            config.classes = classes;
            config.extra = extra;
            config.url = url;
            // The boolean redirect set by withRedirect becomes visible; the config's String
            // redirect field keeps its initializer.
            config.visible = redirect;
            config.cancelable = cancelable;
            config.extraConfig = extraConfig;
            config.cacheKey = cacheKey;
            config.channel = channel;
            config.tag = tag;
            config.fullScreen = fullScreen;
            config.appName = appName;
            config.appVersionCode = appVersionCode;
            config.deviceId = deviceId;
            config.androidId = androidId;
            config.userId = userId;
            config.baseUrl = baseUrl;
            // These two static calls run on every build(), so building a second config with a
            // different debugMode changes what both utilities were told, whatever an earlier
            // config said.
            DebugUtils.setDebug(debugMode);
            LogUtils2.setLogEnabled(debugMode);
            // Runs after the copy so it overrides the copied value: with confirmText "" and title
            // "Pay", config.confirmText becomes "Pay"; a non-empty confirmText is kept.
            if (TextUtils.isEmpty(confirmText)) {
                config.confirmText = title;
            }
            return config;
        }

        public Builder withHeading(String heading) {
            this.heading = heading;
            return this;
        }

        public Builder withDefaultText(String text) {
            this.defaultText = text;
            return this;
        }

        public Builder withButtonText(String buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        public Builder withCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        /**
         * Sets the value returned by BucketConfig.getData.
         */
        public Builder withPayload(Object data) {
            this.data = data;
            return this;
        }

        public Builder withSummary(String summary) {
            this.summary = summary;
            return this;
        }

        /**
         * Controls BucketConfig.isCloseable, unlike withCloseable, whose value goes to
         * isHideStatusBar.
         */
        public Builder withCloseableEnabled(boolean closeable) {
            this.closeableEnabled = closeable;
            return this;
        }

        /**
         * Writes note, read back through BucketConfig.getNote.
         */
        public Builder withSubject(String subject) {
            this.note = subject;
            return this;
        }

        public Builder withCacheKey(String cacheKey) {
            this.cacheKey = cacheKey;
            return this;
        }

        public Builder withCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder withNotificationConfig(NotificationConfig config) {
            notificationConfig = config;
            return this;
        }

        /**
         * Besides setting the config flag, build() hands this value to DebugUtils and LogUtils2.
         */
        public Builder withDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        public Builder withAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder withContent(String content) {
            this.content = content;
            return this;
        }

        public Builder withExtra(String extra) {
            this.extra = extra;
            return this;
        }

        public Builder withSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        /**
         * Passing null would break the non-null contract of getEmptyText, and the annotation does
         * not stop it at runtime.
         */
        public Builder withEmptyText(@NonNull String emptyText) {
            this.emptyText = emptyText;
            return this;
        }

        public Builder withCaption(String caption) {
            this.caption = caption;
            return this;
        }

        public Builder withExtraConfig(ActivityFilter extraConfig) {
            this.extraConfig = extraConfig;
            return this;
        }

        /**
         * 设置提示语
         *
         * @param hint hint
         */
        public Builder withHint(String hint) {
            this.hint = hint;
            return this;
        }

        /**
         * 设置底部的文本
         *
         * @param text 文本
         */
        public Builder withFooterText(String text) {
            // Writes footer, read through BucketConfig.getFooter; this is the only builder method
            // for it.
            footer = text;
            return this;
        }

        /**
         * Overrides the decoded default assigned at the field's declaration.
         */
        public Builder withPositiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }
    }
}
