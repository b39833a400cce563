/*
 * Holds the program's shared text constants, each produced by StringDecoder.decode, plus composite
 * values built around the BucketManager config parameter. Every field's value comes from a method
 * call, so none is a compile-time constant and reading any field initializes the whole interface.
 * BucketManager.getConfig() and Utils.getApp() must therefore already be usable at that moment, or
 * initialization fails.
 */
package unnamed;

import com.blankj.utilcode.util.Utils;
import com.obraren.charge_obraren.StringDecoder;
import com.obraren.tool.bucket.BucketManager;

import java.util.Locale;

/**
 * 常量定义
 */
public interface PluginConstants {
        String pluginDirName = StringDecoder.decode("");
        String cacheDirName = StringDecoder.decode("");
        String tempSuffix = StringDecoder.decode("");
        String defaultExtension = StringDecoder.decode("");

        String logTag = StringDecoder.decode("");
        String logMessagePrefix = StringDecoder.decode("");

        String downloadLogTag = StringDecoder.decode("");
        String errorMessage = StringDecoder.decode("");
        String warnMessage = StringDecoder.decode("");
        String infoMessage = StringDecoder.decode("");
        String deleteFailedMessage = StringDecoder.decode("");
        String checksumMismatchMessage = StringDecoder.decode("");
        String downloadStartedMessage = StringDecoder.decode("");
        String downloadSuccessMessage = StringDecoder.decode("");
        String fileExistsMessage = StringDecoder.decode("");
        String fileMissingMessage = StringDecoder.decode("");
        String emptyCacheMessage = StringDecoder.decode("");
        String pathPrefixMessage = StringDecoder.decode("");
        String urlSuffixMessage = StringDecoder.decode("");

        /**
         * Each URL format is decoded text, then the config parameter, then more decoded text.
         * getParam() is read only once, when the interface initializes, so later config changes
         * never reach these strings.
         */
        String assetUrlFormat = StringDecoder.decode("")
                + BucketManager.getConfig().getParam()
                + StringDecoder.decode("");

        String cacheUrlFormat = StringDecoder.decode("")
                + BucketManager.getConfig().getParam()
                + StringDecoder.decode("");

        String packageUrlFormat = StringDecoder.decode("")
                + BucketManager.getConfig().getParam()
                + StringDecoder.decode("");

        String processNameFormat = StringDecoder.decode("") + BucketManager.getConfig().getParam();

        /**
         * Both messages pass the config parameter and the app info from
         * TrackingCommBodyUtils.genAppInfo as the two format arguments, with Locale.CHINA fixing
         * any locale-dependent formatting.
         */
        String dateFormatMessage = String.format(Locale.CHINA, StringDecoder.decode(""), BucketManager.getConfig().getParam(), TrackingCommBodyUtils.genAppInfo(Utils.getApp()));
        String timeFormatMessage = String.format(Locale.CHINA, StringDecoder.decode(""), BucketManager.getConfig().getParam(), TrackingCommBodyUtils.genAppInfo(Utils.getApp()));
}
