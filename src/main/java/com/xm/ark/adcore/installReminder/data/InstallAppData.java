/*
 * Holds one install-reminder record as seven mutable string fields: install state, source ad type,
 * ad placement, ad resource id, ad source, downloaded file path and package name. Callers fill it
 * through the setters and read it through the getters. equals and hashCode both cover all seven
 * fields, and each treats null as a value of its own, so equal records always hash alike. toString
 * joins the field values in declaration order, with pieces returned by StringDecoder.decode placed
 * between them.
 */
package com.xm.ark.adcore.installReminder.data;

import com.obraren.step_obraren.StringDecoder;

/**
 * desction:安装提醒应用数据类
 */
public class InstallAppData {

    /**
     * 安装事件
     */
    private String installState;

    /**
     * 来源广告类型
     */
    private String adType;

    /**
     * 来源广告位置
     */
    private String adPlacement;

    /**
     * 广告资源Id
     */
    private String adResourceId;

    /**
     * 广告来源
     */
    private String adSource;

    /**
     * 下载文件的路径
     */
    private String filePath;


    /**
     * 安装的包名
     */
    private String packageName;


    /**
     * Lets a subclass refuse equality with a plain InstallAppData by overriding this method.
     * equals calls it on the other object, so the refusal holds whichever side equals is called
     * on.
     */
    protected boolean canEqual(Object other) {
        return other instanceof InstallAppData;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof InstallAppData)) {
            return false;
        } else {
            InstallAppData other = (InstallAppData) o;
            // This is asked of the other object, not of this one. A subclass that overrides
            // canEqual can therefore reject a base instance even though the instanceof test above
            // passed.
            if (!other.canEqual(this)) {
                return false;
            } else {
                // Each labelled block breaks out when the pair matches, meaning both are null or
                // equals returns true, and otherwise falls through to return false. The unlabelled
                // checks further down make the same test written the other way round.
                label119:
                {
                    Object this$installState = this.getInstallState();
                    Object other$installState = other.getInstallState();
                    if (this$installState == null) {
                        if (other$installState == null) {
                            break label119;
                        }
                    } else if (this$installState.equals(other$installState)) {
                        break label119;
                    }

                    return false;
                }

                Object this$adType = this.getAdType();
                Object other$adType = other.getAdType();
                if (this$adType == null) {
                    if (other$adType != null) {
                        return false;
                    }
                } else if (!this$adType.equals(other$adType)) {
                    return false;
                }

                Object this$adPlacement = this.getAdPlacement();
                Object other$adPlacement = other.getAdPlacement();
                if (this$adPlacement == null) {
                    if (other$adPlacement != null) {
                        return false;
                    }
                } else if (!this$adPlacement.equals(other$adPlacement)) {
                    return false;
                }

                label91:
                {
                    Object this$adResourceId = this.getAdResourceId();
                    Object other$adResourceId = other.getAdResourceId();
                    if (this$adResourceId == null) {
                        if (other$adResourceId == null) {
                            break label91;
                        }
                    } else if (this$adResourceId.equals(other$adResourceId)) {
                        break label91;
                    }

                    return false;
                }

                label84:
                {
                    Object this$adSource = this.getAdSource();
                    Object other$adSource = other.getAdSource();
                    if (this$adSource == null) {
                        if (other$adSource == null) {
                            break label84;
                        }
                    } else if (this$adSource.equals(other$adSource)) {
                        break label84;
                    }

                    return false;
                }

                Object this$filePath = this.getFilePath();
                Object other$filePath = other.getFilePath();
                if (this$filePath == null) {
                    if (other$filePath != null) {
                        return false;
                    }
                } else if (!this$filePath.equals(other$filePath)) {
                    return false;
                }

                Object this$packageName = this.getPackageName();
                Object other$packageName = other.getPackageName();
                if (this$packageName == null) {
                    if (other$packageName != null) {
                        return false;
                    }
                } else if (!this$packageName.equals(other$packageName)) {
                    return false;
                }

                // Reached only when all seven field pairs have matched.
                return true;
            }
        }
    }

    /**
     * equals, hashCode and toString read the fields through these getters, not directly, so a
     * subclass that overrides a getter changes all three.
     */
    public String getAdPlacement() {
        return this.adPlacement;
    }

    public String getAdResourceId() {
        return this.adResourceId;
    }

    public String getAdSource() {
        return this.adSource;
    }

    public String getAdType() {
        return this.adType;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public String getInstallState() {
        return this.installState;
    }

    public String getPackageName() {
        return this.packageName;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order that equals compares them: start at 1, then for each
        // field multiply by 59 and add its hash, using 43 for null. With every field null this
        // gives 1*59+43=102, then 102*59+43=6061, then 357642. By the sixth field the int wraps
        // around, which does no harm to a hash.
        int result = 1;
        Object $installState = this.getInstallState();
        result = result * 59 + ($installState == null ? 43 : $installState.hashCode());
        Object $adType = this.getAdType();
        result = result * 59 + ($adType == null ? 43 : $adType.hashCode());
        Object $adPlacement = this.getAdPlacement();
        result = result * 59 + ($adPlacement == null ? 43 : $adPlacement.hashCode());
        Object $adResourceId = this.getAdResourceId();
        result = result * 59 + ($adResourceId == null ? 43 : $adResourceId.hashCode());
        Object $adSource = this.getAdSource();
        result = result * 59 + ($adSource == null ? 43 : $adSource.hashCode());
        Object $filePath = this.getFilePath();
        result = result * 59 + ($filePath == null ? 43 : $filePath.hashCode());
        Object $packageName = this.getPackageName();
        result = result * 59 + ($packageName == null ? 43 : $packageName.hashCode());
        return result;
    }

    /**
     * Setters store the given reference with no null check, so any field may be null, and equals
     * and hashCode are written to handle that.
     */
    public void setAdPlacement(String adPlacement) {
        this.adPlacement = adPlacement;
    }

    public void setAdResourceId(String adResourceId) {
        this.adResourceId = adResourceId;
    }

    public void setAdSource(String adSource) {
        this.adSource = adSource;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setInstallState(String installState) {
        this.installState = installState;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public String toString() {

        // StringBuilder.append writes a null field as the text "null", so unset fields still show
        // in the output.
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(""));
        sb.append(this.getInstallState());
        sb.append(StringDecoder.decode(""));
        sb.append(this.getAdType());
        sb.append(StringDecoder.decode(""));
        sb.append(this.getAdPlacement());
        sb.append(StringDecoder.decode(""));
        sb.append(this.getAdResourceId());
        sb.append(StringDecoder.decode(""));
        sb.append(this.getAdSource());
        sb.append(StringDecoder.decode(""));
        sb.append(this.getFilePath());
        sb.append(StringDecoder.decode(""));
        sb.append(this.getPackageName());
        sb.append(StringDecoder.decode(""));
        return sb.toString();
    }
}
