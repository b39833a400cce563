/*
 * Chooses the component that builds an AdLoader for an ad source, and creates AdSource objects
 * from a source type string. createLoader tests the source against four built-in source classes
 * and uses the matching generator; for SigmobSource that generator is a method reference to
 * AdLoaderFactory4.create. Any other source falls back to a generator class loaded by reflection
 * under a name derived from the source type. tryCreateAdSource follows the same pattern: built-in
 * instances first, then reflection. Reflection failures are swallowed and become null, so callers
 * must handle a null result.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.csjcore.CSJAdLoaderGenerator;
import com.xm.ark.csjcore.CSJSource;
import com.xm.ark.gdtcore.GDTAdLoaderGenerator;
import com.xm.ark.gdtcore.GDTSource;
import com.xm.ark.kuaishoucore.KuaiShouAdLoaderGenerator;
import com.xm.ark.kuaishoucore.KuaiShouSource;
import com.xm.ark.sigmobcore.SigmobSource;
import com.obraren.step_obraren.StringDecoder;

import unnamed.AdLoaderFactory4;

public class AdComponentLoaderFactory {

    static AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String logTag) {
        // A null adSource becomes an empty type string instead of an exception here; the name is
        // used only for logging and for the reflective fallback.
        String typeName = getTargetTypeNameBySourceType(adSource != null ? adSource.getSourceType() : "");
        final String TAG = StringDecoder.decode("") + logTag + StringDecoder.decode("");
        LogUtils.logi(TAG, StringDecoder.decode("") + typeName);

        // The checks run in a fixed order and the first instanceof match wins. Only a source that
        // matches none of the four reaches reflectGenerateInterface, and that call can return
        // null.
        IAdComponentLoaderGenerator iAdLoader = adSource instanceof CSJSource ? new CSJAdLoaderGenerator()
                : adSource instanceof GDTSource ? new GDTAdLoaderGenerator()
                : adSource instanceof KuaiShouSource ? new KuaiShouAdLoaderGenerator()
                : adSource instanceof SigmobSource ? AdLoaderFactory4::create : reflectGenerateInterface(typeName);
        // A null generator means no loader: the method returns null rather than throwing.
        if (iAdLoader != null) {
            LogUtils.logi(TAG, StringDecoder.decode("") + typeName + StringDecoder.decode("") + iAdLoader.getClass().getSimpleName());
            return iAdLoader.createLoader(context, adSource, positionConfigItem, adListener, adWorkerParams, logTag);
        }
        return null;
    }

    private static String getCommonComponentPackage(String sourceTypeStr) {
        // sourceTypeStr must not be null, because toLowerCase on null throws NullPointerException.
        // The type is lowercased for the package part but kept as given where the callers append
        // it.
        return StringDecoder.decode("") + sourceTypeStr.toLowerCase() + StringDecoder.decode("");
    }

    /**
     * Both the source class name and the generator class name start from the same lowercased
     * package prefix.
     */
    private static String getTargetAdSourceFullName(String sourceTypeStr) {
        return getCommonComponentPackage(sourceTypeStr) + StringDecoder.decode("") + sourceTypeStr + StringDecoder.decode("");
    }

    private static String getTargetTypeNameBySourceType(String sourceTypeStr) {
        return getCommonComponentPackage(sourceTypeStr) + StringDecoder.decode("") + sourceTypeStr + StringDecoder.decode("");
    }

    private static AdSource reflectAdSource(String typeName) {
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + typeName);
        try {
            // Class.forName plus newInstance needs an accessible no-argument constructor. Every
            // failure, including a missing class or a ClassCastException when the class is not an
            // AdSource, is caught and returns null.
            Class<?> clazz = Class.forName(typeName);
            Object obj = clazz.newInstance();
            return ((AdSource) obj);
        } catch (Exception e) {
        }
        return null;
    }

    private static IAdComponentLoaderGenerator reflectGenerateInterface(String typeName) {
        try {
            Class<?> clazz = Class.forName(typeName);
            Object obj = clazz.newInstance();
            return ((IAdComponentLoaderGenerator) obj);
        } catch (Exception e) {
        }
        return null;
    }

    public static AdSource tryCreateAdSource(String sourceTypeStr) {
        // New instances are created on every call, and the comparison ignores case. A null
        // sourceTypeStr matches none of them, because equalsIgnoreCase returns false, and then
        // throws NullPointerException in getCommonComponentPackage.
        for (AdSource source : new AdSource[]{new CSJSource(), new GDTSource(), new KuaiShouSource(), new SigmobSource()}) {
            if (source.getSourceType().equalsIgnoreCase(sourceTypeStr)) {
                return source;
            }
        }
        return reflectAdSource(getTargetAdSourceFullName(sourceTypeStr));
    }
}
