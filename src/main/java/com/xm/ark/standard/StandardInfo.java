/*
 * Builds a multi-line text report. The first line holds the SDK version name and code, and each
 * following line holds one ad source's class name, version name and version code.
 */
package com.xm.ark.standard;

import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.business.BuildConfig;
import com.xm.ark.csjcore.CSJSource;
import com.xm.ark.gdtcore.GDTSource;
import com.xm.ark.kuaishoucore.KuaiShouSource;
import com.xm.ark.sigmobcore.SigmobSource;

/**
 * 接入信息：SDK 版本与各广告平台 SDK 版本
 */
public final class StandardInfo {

    private StandardInfo() {
    }

    public static String getInfo() {
        StringBuilder builder = new StringBuilder();
        builder.append(BuildConfig.VERSION_NAME).append(" (").append(BuildConfig.VERSION_CODE).append(')');
        // Fresh source instances are built on each call and init is not called on them. A null
        // version name prints as -, so a null name with code 3 gives "SigmobSource - (3)".
        for (AdSource source : new AdSource[]{new CSJSource(), new GDTSource(), new KuaiShouSource(), new SigmobSource()}) {
            builder.append('\n').append(source.getClass().getSimpleName())
                    .append(' ').append(source.getVersionName() != null ? source.getVersionName() : "-")
                    .append(" (").append(source.getVersionCode()).append(')');
        }
        return builder.toString();
    }
}
