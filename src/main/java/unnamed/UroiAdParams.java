/*
 * Parameter set for a UROI ad event. Because the constructor is private, it can only be made
 * through the nested Builder. The Builder starts most string fields as empty strings and leaves
 * the ad ID, app key, the enums and the enabled flag as null. Its setters return the builder for
 * chaining, and build copies the current values into a new UroiAdParams. The outer class has
 * getters only, but getExtras returns the stored map itself.
 */
package unnamed;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;

import java.util.HashMap;
import java.util.Map;

public final class UroiAdParams {
    private String adId;
    private String appKey;
    private String sdkVersion;
    private String userId;
    private String adType;
    private String sceneId;
    private String packageName;
    private String extraInfo;
    /**
     * Boxed, so a flag that was never set stays null and can be told apart from false.
     */
    private Boolean enabled;
    private UROIAdEnum.Operate operate;
    private UROIAdEnum.ADN adn;
    private UROIAdEnum.Channel channel;
    private UROIAdEnum.UnionType unionType;
    /**
     * Same HashMap instance the builder filled, because the constructor assigns the reference
     * without copying.
     */
    private Map<String,Object> extras;

    private UroiAdParams(Builder builder) {
        adId = builder.adId;
        appKey = builder.appKey;
        sdkVersion = builder.sdkVersion;
        operate = builder.operate;
        adType = builder.adType;
        packageName = builder.packageName;
        adn = builder.adn;
        sceneId = builder.sceneId;
        unionType = builder.unionType;
        userId = builder.userId;
        channel = builder.channel;
        extraInfo = builder.extraInfo;
        enabled = builder.enabled;
        extras = builder.extras;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getUserId() {
        return userId;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public String getAdId() {
        return adId;
    }

    public String getAppKey() {
        return appKey;
    }

    /**
     * Returns the stored map itself, so a caller's changes are seen by this object and by the
     * builder that made it.
     */
    public Map<String, Object> getExtras(){
        return extras;
    }

    public UROIAdEnum.Operate getOperate() {
        return operate;
    }

    public String getPackageName() {
        return packageName;
    }

    public UROIAdEnum.ADN getAdn() {
        return adn;
    }

    public UROIAdEnum.Channel getChannel() {
        return channel;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public String getAdType() {
        return adType;
    }

    public String getSceneId() {
        return sceneId;
    }

    public UROIAdEnum.UnionType getUnionType() {
        return unionType;
    }

    public static final class Builder {
        /**
         * adId and appKey start as null while the other strings start as empty, so their getters
         * return null unless a setter was called.
         */
        private String adId = null;
        private String appKey = null;
        private String sdkVersion = "";
        private String userId = "";
        private String adType = "";
        private String sceneId = "";
        private String packageName = "";
        private String extraInfo = "";
        /**
         * One map per builder, shared by every UroiAdParams built from it; putExtra after build
         * also changes params that were already built.
         */
        private Map<String, Object> extras = new HashMap<>();
        private UROIAdEnum.Operate operate = null;
        private UROIAdEnum.ADN adn = null;
        private UROIAdEnum.Channel channel = null;
        private UROIAdEnum.UnionType unionType = null;
        private Boolean enabled = null;

        public Builder setOperate(UROIAdEnum.Operate operate) {
            this.operate = operate;
            return this;
        }

        /**
         * Passing null puts the flag back to its unset state.
         */
        public Builder setEnabled(Boolean enable) {
            this.enabled = enable;
            return this;
        }

        public Builder setPackageName(String packageName){
            this.packageName = packageName;
            return this;
        }

        /**
         * Only String values go in, although the map is typed to Object; a repeated key overwrites
         * the earlier value.
         */
        public Builder putExtra(String key, String value){
            this.extras.put(key, value);
            return this;
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setUnionType(UROIAdEnum.UnionType unionType) {
            this.unionType = unionType;
            return this;
        }

        public Builder setAdn(UROIAdEnum.ADN ADN) {
            this.adn = ADN;
            return this;
        }

        public Builder setChannel(UROIAdEnum.Channel channel) {
            this.channel = channel;
            return this;
        }

        public Builder setSceneId(String sceneId) {
            this.sceneId = sceneId;
            return this;
        }

        public Builder setAdId(String adId) {
            this.adId = adId;
            return this;
        }

        public Builder setExtraInfo(String extraInfo) {
            this.extraInfo = extraInfo;
            return this;
        }

        /**
         * Nothing is validated, so unset fields pass through as null or as empty strings. Example:
         * new Builder().setAdId("x").build() gives getAppKey() null, getSceneId() "" and
         * getExtras() as an empty map.
         */
        public UroiAdParams build() {
            return new UroiAdParams(this);
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setSdkVersion(String sdkVersion) {
            this.sdkVersion = sdkVersion;
            return this;
        }

        public Builder setAdType(String adType) {
            this.adType = adType;
            return this;
        }
    }
}
