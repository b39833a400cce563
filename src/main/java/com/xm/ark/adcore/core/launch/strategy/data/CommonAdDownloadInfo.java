/*
 * Serializable value object describing a normal ad download: its URL, app name, package name, a
 * notify flag, a market-download flag and a market option string. Equality and hashing cover all
 * six fields. isJumpMarket combines the market flag and option string with the device ROM family
 * to decide whether the download should open an app market. It returns false on ROM families other
 * than the four it checks.
 */
package com.xm.ark.adcore.core.launch.strategy.data;

import android.text.TextUtils;

import com.blankj.utilcode.util.RomUtils;
import com.obraren.step_obraren.StringDecoder;

import java.io.Serializable;

/**
 * 普通广告下载数据
 **/
public class CommonAdDownloadInfo implements Serializable {
    /*********************************普通广告下载数据***********************************/

    /**
     * 下载链接
     */
    private String downloadUrl;

    /**
     * 下载应用名称
     */
    private String appName;

    /**
     * 下载应用包名
     */
    private String packageName;

    /**
     * 是否需要通知
     */
    private boolean needNotify;

    /**
     * 是否是市场下载
     */
    private boolean isMarketDownload;

    /**
     * 市场配置参数
     */
    private String marketOption;

    /*********************************普通广告下载数据***********************************/



    protected boolean canEqual(Object other) {
        return other instanceof CommonAdDownloadInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CommonAdDownloadInfo)) return false;
        final CommonAdDownloadInfo other = (CommonAdDownloadInfo) o;
        // The symmetric canEqual check stops a subclass that overrides canEqual from comparing
        // equal to a plain instance, which keeps equals symmetric.
        if (!other.canEqual((Object) this)) return false;
        // The boolean fields are compared first because they are cheap. The string fields then
        // count as equal when both are null or when equals holds.
        if (this.isNeedNotify() != other.isNeedNotify()) return false;
        if (this.isMarketDownload() != other.isMarketDownload()) return false;
        final Object this$downloadUrl = this.getDownloadUrl();
        final Object other$downloadUrl = other.getDownloadUrl();
        if (this$downloadUrl == null ? other$downloadUrl != null : !this$downloadUrl.equals(other$downloadUrl))
            return false;
        final Object this$appName = this.getAppName();
        final Object other$appName = other.getAppName();
        if (this$appName == null ? other$appName != null : !this$appName.equals(other$appName))
            return false;
        final Object this$packageName = this.getPackageName();
        final Object other$packageName = other.getPackageName();
        if (this$packageName == null ? other$packageName != null : !this$packageName.equals(other$packageName))
            return false;
        final Object this$marketOption = this.getMarketOption();
        final Object other$marketOption = other.getMarketOption();
        if (this$marketOption == null ? other$marketOption != null : !this$marketOption.equals(other$marketOption))
            return false;
        return true;
    }

    public String getAppName() {
        return this.appName;
    }

    public String getDownloadUrl() {
        return this.downloadUrl;
    }

    public String getMarketOption() {
        return this.marketOption;
    }

    public String getPackageName() {
        return this.packageName;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 59 and adds the next field's term. A boolean adds 79 when true
        // and 97 when false, and a null string adds 43. With both flags false and all strings
        // null, the result is ((((1·59+97)·59+97)·59+43)·59+43)·59+43)·59+43.
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + (this.isNeedNotify() ? 79 : 97);
        result = result * PRIME + (this.isMarketDownload() ? 79 : 97);
        final Object $downloadUrl = this.getDownloadUrl();
        result = result * PRIME + ($downloadUrl == null ? 43 : $downloadUrl.hashCode());
        final Object $appName = this.getAppName();
        result = result * PRIME + ($appName == null ? 43 : $appName.hashCode());
        final Object $packageName = this.getPackageName();
        result = result * PRIME + ($packageName == null ? 43 : $packageName.hashCode());
        final Object $marketOption = this.getMarketOption();
        result = result * PRIME + ($marketOption == null ? 43 : $marketOption.hashCode());
        return result;
    }

    /**
     * 是否要跳转市场
     */
    public boolean isJumpMarket() {
        // Both conditions must hold: market download is on and marketOption is not null or empty.
        // Otherwise the method returns false without checking the ROM.
        if (isMarketDownload && !TextUtils.isEmpty(marketOption)) {
            if (RomUtils.isHuawei()) {
                // The ROM families map to the digits 1 to 4 (Huawei, OPPO, vivo, Xiaomi). The
                // check is a plain substring test, so an option of "2,4" opens the market on OPPO
                // and Xiaomi devices but not on Huawei or vivo.
                return marketOption.contains(String.valueOf(1));
            } else if (RomUtils.isOppo()) {

                return marketOption.contains(String.valueOf(2));
            } else if (RomUtils.isVivo()) {

                return marketOption.contains(String.valueOf(3));
            } else if (RomUtils.isXiaomi()) {

                return marketOption.contains(String.valueOf(4));
            }
        }
        return false;
    }

    public boolean isMarketDownload() {
        return this.isMarketDownload;
    }

    public boolean isNeedNotify() {
        return this.needNotify;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setMarketDownload(boolean isMarketDownload) {
        this.isMarketDownload = isMarketDownload;
    }

    public void setMarketOption(String marketOption) {
        this.marketOption = marketOption;
    }

    public void setNeedNotify(boolean needNotify) {
        this.needNotify = needNotify;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public String toString() {
        return StringDecoder.decode("") + this.getDownloadUrl()
                + StringDecoder.decode("") + this.getAppName()
                + StringDecoder.decode("") + this.getPackageName()
                + StringDecoder.decode("") + this.isNeedNotify()
                + StringDecoder.decode("") + this.isMarketDownload()
                + StringDecoder.decode("") + this.getMarketOption()
                + StringDecoder.decode("");
    }
}
