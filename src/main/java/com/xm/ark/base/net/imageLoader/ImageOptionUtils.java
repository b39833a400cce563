/*
 * Configures Universal Image Loader and gives callers a shared set of display options that cache
 * images in memory and on disk. initImageLoaderConfig starts the singleton ImageLoader with an
 * unlimited disk cache in a fixed directory. It names each cached file with an MD5 of the URI plus
 * a suffix that may carry the file name, and uses a downloader that returns null instead of
 * throwing when a local file cannot be opened. It then hides that directory from media scanning.
 */
package com.xm.ark.base.net.imageLoader;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.xm.ark.base.BaseApplicationProxy;
import com.xm.ark.base.common.BaseConstants;
import com.xm.ark.base.utils.FileUtil;
import com.obraren.step_obraren.StringDecoder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Description: 图片加载工具类
 */
public class ImageOptionUtils {

    /**
     * Shared by every caller of getDefaultOption, so images shown with it go into both the memory
     * cache and the disk cache.
     */
    private static final DisplayImageOptions sDefaultOption = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    public static DisplayImageOptions getDefaultOption() {
        return sDefaultOption;
    }

    /**
     * 判断权限
     */
    private static boolean hadPermission() {
        // Returns true only when both permission checks come back granted; a denial of either one
        // gives false.
        return ContextCompat.checkSelfPermission(BaseApplicationProxy.getContext(),
                StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(BaseApplicationProxy.getContext(),
                StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED;
    }

    /***
     * 初始化图片加载及缓存工具
     */
    public static void initImageLoaderConfig(Context context) {
        // The same path is used for the disk cache and for the hideMedia call after
        // initialisation.
        String path = BaseConstants.Path.IMAGE_CACHE_PATH;
        ImageLoader.getInstance().init(
                new ImageLoaderConfiguration.Builder(context)
                        .diskCache(new UnlimitedDiskCache(new File(path), null, new Md5FileNameGenerator() {
                            @Override
                            public String generate(String imageUri) {
                                // Null or empty URIs are not parsed and all get one fixed name
                                // from StringDecoder, so they share a single cache file.
                                if (imageUri == null || TextUtils.isEmpty(imageUri)) {
                                    return StringDecoder.decode("");
                                }
                                String key;
                                // The last path segment is appended after the MD5 name only when
                                // FileUtil returns an extension that differs from the whole
                                // segment. For example, if it returns png for photo.png, the key
                                // is the MD5 of the URI, a decoded separator, then photo.png. With
                                // no segment or no such extension, only a decoded suffix follows
                                // the MD5.
                                String name = Uri.parse(imageUri).getLastPathSegment();
                                if (name != null) {
                                    String extensionsName = FileUtil.getExtensionName(name);
                                    if (extensionsName != null && !extensionsName.equals(name)) {
                                        key = super.generate(imageUri) + StringDecoder.decode("") + name;
                                    } else {
                                        key = super.generate(imageUri) + StringDecoder.decode("");
                                    }
                                } else {
                                    key = super.generate(imageUri) + StringDecoder.decode("");
                                }
                                return key;
                            }
                        }))
                        .imageDownloader(new BaseImageDownloader(context) {
                            @Override
                            protected InputStream getStreamFromFile(String imageUri, Object extra)
                                    throws IOException {
                                // A local file that cannot be opened gives a null stream, so the
                                // IOException is not passed on to the loader.
                                InputStream stream = null;
                                try {
                                    stream = super.getStreamFromFile(imageUri, extra);
                                } catch (IOException e) {
                                    // ignored
                                }
                                return stream;
                            }
                        })
                        .build()
        );
        // 隐藏
        FileUtil.hideMedia(path);
    }

}
