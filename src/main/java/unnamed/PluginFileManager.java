/*
 * Manages plugin files on disk: copies plugins bundled in assets into a cache directory, downloads
 * remote plugins and checks their digest, and picks the storage directories both of these use.
 * copyAssetsAsync first prunes cache entries that are absent from the assets listing via
 * cleanStaleFiles, then copies whatever is missing. downloadPlugin reuses a matching local file,
 * or downloads into a temporary path, verifies the result, strips the temporary suffix and reports
 * through DownloadCallback. getPluginDir and getCacheDir both build on getStorageDirs, preferring
 * external app storage and falling back to internal files storage.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.plugin.data.PluginListBean;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.ThreadExecutor;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * Plugin 文件管理类
 *
 */
public class PluginFileManager {
        /**
         * The same decoded name serves as the assets folder that copyAssetsAsync lists and opens,
         * and as the subdirectory that getPluginDir creates for downloads.
         */
        private static final String assetPluginDir = StringDecoder.decode("");
        private static final String cacheSubDir = StringDecoder.decode("");
        /**
         * Appended to the final download path to name the in-progress file; stripTempSuffix
         * removes it once the download is verified.
         */
        private static final String tempSuffix = StringDecoder.decode("");
        /**
         * Appended to, or substituted into, download file names by downloadPlugin.
         */
        public static final String defaultExtension = StringDecoder.decode("");
        
        private PluginFileManager() {}

    /**
     * 异步拷贝 assets 中的插件
     * @param context 上下文
     * @param completedTask 拷贝完成后执行的 runnable
     */
    public static void copyAssetsAsync(Context context, Runnable completedTask) {
        ThreadExecutor.execute(() -> {
            // This return comes before the try block, so in any process other than the main one
            // completedTask is never run.
            if (!isMainProcess(context)) {
                return;
            }
            AssetManager assetManager = context.getAssets();
            InputStream inputStream = null;
            FileOutputStream outputStream = null;
            File copying = null;
            try {
                // An IOException from listing or copying aborts the remaining plugins; the finally
                // block still closes the streams and posts completedTask.
                String[] supportedPlugin = assetManager.list(assetPluginDir);
                // Cleaning runs before the null check, so a null or empty listing makes
                // cleanStaleFiles delete every cache entry.
                cleanStaleFiles(context, supportedPlugin);
                if (null == supportedPlugin) {
                    return;
                }
                String cacheDir = getCacheDir(context);
                int length = supportedPlugin.length;
                for (int i = 0; i < length; i++) {
                    String pluginDir = supportedPlugin[i];
                    // Files already present in the cache are skipped without comparing contents,
                    // so a changed asset with an unchanged name is not recopied.
                    File destPath = new File(cacheDir + File.separator + pluginDir);

                    // 检测操作
                    if (destPath.exists()) {
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + destPath.getAbsolutePath() + StringDecoder.decode(""));
                        continue;
                    }
                    destPath.createNewFile();
                    // copying marks a file that has been created but not fully written; it is
                    // cleared only after flush. The catch block therefore deletes only a partial
                    // copy, so the next run copies it again instead of skipping it as existing.
                    copying = destPath;
                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + destPath.getAbsolutePath());

                    inputStream = assetManager.open(assetPluginDir + File.separator + pluginDir);
                    outputStream = new FileOutputStream(destPath);
                    byte[] buffer = new byte[1024];
                    int count;
                    while ((count = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer,0,count);
                    }
                    outputStream.flush();
                    copying = null;
                }
            } catch (IOException e) {
                e.printStackTrace();
                if (copying != null) {
                    copying.delete();
                }
            } finally {
                closeQuietly(outputStream);
                closeQuietly(inputStream);
                if (null != completedTask) {
                    // completedTask is posted to the UI thread whether the copy succeeded or
                    // failed.
                    ThreadUtils.runInUIThread(completedTask);
                }
            }
        });
    }

        /**
         * 下载插件，本地已存在且 MD5 一致时直接回调
         *
         * @param context 上下文
         * @param pluginInfo 插件信息
         * @param callback 下载回调，可为空
         */
        public static void downloadPlugin(Context context, PluginListBean pluginInfo, final DownloadCallback callback) {
            String downloadPackage = pluginInfo.getUrl();
            String packageMd5 = pluginInfo.getMd5();
            String pluginId = pluginInfo.getId();
            // The file name is everything after the last '/', e.g. a URL ending in "/p.bin" gives
            // "p.bin". A URL ending in '/' gives an empty name, and the callback's onError is
            // called.
            String reorgDownloadPackage = downloadPackage.substring(downloadPackage.lastIndexOf('/') + 1);
            String splitLabel = File.separator;
            if(TextUtils.isEmpty(reorgDownloadPackage)){
                if(callback!=null){
                    callback.onError(StringDecoder.decode(""));
                }
                return;
            }
            // A name lacking the first decoded marker gets defaultExtension appended, a name
            // ending with the second decoded string has it replaced by defaultExtension, and any
            // other name is kept.
            if (reorgDownloadPackage.indexOf(StringDecoder.decode("")) == -1) {
                reorgDownloadPackage += defaultExtension;

            } else if (reorgDownloadPackage.endsWith(StringDecoder.decode(""))) {
                reorgDownloadPackage = reorgDownloadPackage.replace(StringDecoder.decode(""), defaultExtension);

            }
            String targetPath = getPluginDir(context) + splitLabel + reorgDownloadPackage;
            File targetFile = new File(targetPath);
            // 判断是否存在
            if (targetFile.exists()) {
                LogUtils.logw(StringDecoder.decode(""), StringDecoder.decode("") + targetFile.getName());
                // 判断 md5 是否一致
                String md5 = computeMd5(targetFile);
                if (null != packageMd5 && packageMd5.equalsIgnoreCase(md5)) {
                    // 返回下载地址
                    if (null != callback) {
                        LogUtils.logw(StringDecoder.decode(""), StringDecoder.decode("") + targetFile.getName());
                        // fromNetwork is false because nothing was downloaded. Without a callback,
                        // the method still returns here without downloading.
                        callback.onSuccess(pluginId, targetPath, false);
                    }
                    return;
                } else {
                    LogUtils.logw(StringDecoder.decode(""), StringDecoder.decode("") + targetFile.getName());
                    targetFile.delete();
                }
            }
            // 修改名字
            String tempPackage = targetPath + tempSuffix;
            File tempFile = new File(tempPackage);
            // A temporary file left by an earlier attempt is removed first, but only if it is
            // writable.
            if (tempFile.exists() && tempFile.canWrite()) {
                tempFile.delete();
            }
            // 使用下载任务工厂获取下载任务
            DownloadTask2 downloadTask = PluginFactory.create(context, pluginInfo, tempPackage);
            downloadTask.setListener(new ResultListener() {
                @Override
                public void onResult(String id, String result) {
                    File downloadedFile = new File(result);
                    String downloadedMd5 = computeMd5(downloadedFile);
                    // A null expected digest rejects every download. A mismatched file is deleted
                    // and onError receives checksumMismatchMessage.
                    if (null == packageMd5 || !packageMd5.equalsIgnoreCase(downloadedMd5)) {
                        LogUtils.logw(StringDecoder.decode(""), PluginConstants.checksumMismatchMessage + downloadedFile.getName());
                        downloadedFile.delete();
                        if (null != callback) {
                            callback.onError(PluginConstants.checksumMismatchMessage);
                        }
                        return;
                    }
                    // Renaming happens only after the digest check, so an unverified download does
                    // not get the final name through this path.
                    result = stripTempSuffix(result);
                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + result);
                    if (null != callback) {
                        callback.onSuccess(id, result, true);
                    }
                }

                @Override
                public void onError(String error) {
                    if (null != callback) {
                        callback.onError(error);
                    }
                }
            });
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + pluginInfo.getUrl());
            downloadTask.start();
        }

        /**
         * 获得插件下载目录
         *
         * @param context 上下文
         * @return 插件下载目录路径
         */
        public static String getPluginDir(Context context) {
            String[] dirs = getStorageDirs(context);
            String splitLabel = File.separator;
            // External storage is used when getStorageDirs returned a non-empty path for it;
            // otherwise the internal files directory is used.
            String internalDir = dirs[0];
            // 第一选择，优先外部存储
            if (!TextUtils.isEmpty(internalDir)) {
                internalDir = dirs[0];
            } else {
                internalDir = dirs[1];
            }
            String internalDir3 = assetPluginDir;
            // E.g. an external dir /x/Download and a folder name p give /x/Download/p. mkdir
            // creates only that last level.
            String internalDir4 = internalDir + splitLabel + internalDir3;
            String baseInternalPath = internalDir4;
            File baseDirFile = new File(baseInternalPath);
            if (!baseDirFile.exists()) {
                baseDirFile.mkdir();
            }
            // 第二选择，如果外部存储不可用，就使用内部存储
            if (!baseDirFile.canRead()) {
                // Falls back to internal storage when the directory can't be read, which also
                // covers a mkdir that failed and left nothing there. The fallback directory is
                // returned without a further readability check.
                internalDir = dirs[1];
                internalDir4 = internalDir + splitLabel + internalDir3;
                baseInternalPath = internalDir4;
                baseDirFile = new File(baseInternalPath);
                if (!baseDirFile.exists()) {
                    baseDirFile.mkdir();
                }
            }
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + baseInternalPath);
            return baseInternalPath;
        }

        /**
         * 获得 assets 插件的缓存目录
         *
         * @param context 上下文
         * @return 缓存目录路径
         */
        public static String getCacheDir(Context context) {
            String[] dirs = getStorageDirs(context);
            String splitLabel = File.separator;
            // 第一选择，优先外部存储
            String internalDir = dirs[0];
            String intDir;
            // Uses the same selection and fallback as getPluginDir, but with cacheSubDir.
            // copyAssetsAsync and cleanStaleFiles each call this, so both resolve to one directory
            // as long as storage state doesn't change between the calls.
            if (!TextUtils.isEmpty(internalDir)) {
                intDir = dirs[0];
            } else {
                intDir = dirs[1];
            }
            // 地址
            String internalDir3 = cacheSubDir;
            String internalDir4 = intDir + splitLabel + internalDir3;
            String baseInternalPath = internalDir4;
            File baseDirFile = new File(baseInternalPath);
            if (!baseDirFile.exists()) {
                baseDirFile.mkdir();
            }
            // 第二选择，如果外部存储不可用，就使用内部存储
            if (!baseDirFile.canRead()) {
                internalDir = dirs[1];
                String internalDir2 = cacheSubDir;
                internalDir4 = internalDir + splitLabel + internalDir2;
                baseInternalPath = internalDir4;
                baseDirFile = new File(baseInternalPath);
                if (!baseDirFile.exists()) {
                    baseDirFile.mkdir();
                }
            }
            Log.i(StringDecoder.decode(""), StringDecoder.decode("") + baseInternalPath);
            return baseInternalPath;
        }

    /**
     * 拷贝插件
     * @param context 上下文
     */
    public static void copyAssets(Context context) {
        // Same copy with no completion task.
        copyAssetsAsync(context, null);
    }

    /**
         * 清理缓存目录中无用的插件
         *
         * @param context 上下文
         * @param supportedPlugin assets 中的插件文件名
         */
        private static void cleanStaleFiles(Context context, String[] supportedPlugin) {
            String cacheDir = getCacheDir(context);
            File resRoot = new File(cacheDir);
            // Nothing is done unless the cache is an existing, writable, non-empty directory.
            boolean hasCache = resRoot.exists() && resRoot.isDirectory() && resRoot.canWrite() && resRoot.list().length > 0;
            if(!hasCache) return;

            File[] cacheFiles = resRoot.listFiles();
            // When there are no supported plugins, every entry in the cache is deleted.
            if (null == supportedPlugin || supportedPlugin.length == 0) {
                for (File deleteFile : cacheFiles) {
                    deleteFile.delete();
                }
                LogUtils.logw(StringDecoder.decode(""), StringDecoder.decode(""));
            } else {
                List<File> assertsList = new ArrayList<>();
                StringBuilder sb = new StringBuilder();
                for (File cacheFile : cacheFiles) {
                    boolean hasDelete = true;
                    for (String supportedFile : supportedPlugin) {
                        String internalDir = StringDecoder.decode("");
                        // An entry is kept if its name equals any asset name or the decoded
                        // reserved name; the reserved name is decoded again on each inner pass.
                        if (internalDir.equals(cacheFile.getName()) || cacheFile.getName().equals(supportedFile)) {
                            hasDelete = false;
                            break;
                        }
                    }
                    if (hasDelete) {
                        assertsList.add(cacheFile);
                    }
                }
                // Deletion happens only after the scan. The deleted names are joined with a
                // decoded separator for the warning log.
                for (File deleteFile : assertsList) {
                    sb.append(deleteFile.getName());
                    sb.append(StringDecoder.decode(""));
                    deleteFile.delete();
                }
                if (assertsList.size() > 0) {
                    LogUtils.logw(StringDecoder.decode(""), StringDecoder.decode("") + sb.toString());
                } else {
                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                }
            }
        }

        /**
         * 重命名插件，去除临时后缀
         *
         * @param path 临时文件路径
         * @return 返回新的结果
         */
        private static String stripTempSuffix(String path) {
            File file = new File(path);
            if (file.exists()) {
                if (file.canWrite()) {
                    // The new path is the old one with every occurrence of tempSuffix removed.
                    String newPath = path.replace(tempSuffix, "");
                    File newFile = new File(newPath);
                    // Whenever the file is writable, the new path is returned whatever renameTo
                    // reports. A missing or read-only file keeps its original path, returned in
                    // absolute form.
                    file.renameTo(newFile);
                    file = newFile;
                }
            }
            return file.getAbsolutePath();
        }

    /**
     * 判断当前进程是否为主进程
     *
     * @param context 上下文
     * @return 当前进程名称是否是主进程名称
     */
    static boolean isMainProcess(Context context){
        // The main process is the one whose process name equals the package name.
        return TextUtils.equals(AppUtils.getCurProcessName(context), context.getPackageName());
    }

    /**
         * 计算文件的 MD5 值
         * @return 十六进制字符串，失败时返回空字符串
         */
        public static String computeMd5(File file) {
            // Hashes the file in 8192-byte chunks with the algorithm named by the decoded string.
            // Any exception, including an unknown algorithm or an unreadable file, yields an empty
            // string.
            int buffer_size = 8192;
            FileInputStream fis = null;
            StringBuilder sb = new StringBuilder();
            try {
                byte[] buffer = new byte[buffer_size];
                int len = 0;
                MessageDigest md = MessageDigest.getInstance(StringDecoder.decode(""));
                fis = new FileInputStream(file);
                while ((len = fis.read(buffer)) != -1) {
                    md.update(buffer, 0, len);
                }
                byte[] bytes = md.digest();

                for (byte bt : bytes) {
                    // Masking with 0xFF maps a negative byte into 0..255, e.g. -1 becomes 255 and
                    // prints as "ff". Values below 0x10 give only one hex digit (0x0a gives "a"),
                    // so they get the decoded prefix first.
                    int value = bt & 0xFF;
                    if (value < 0x10) {
                        sb.append(StringDecoder.decode(""));
                    }
                    sb.append(Integer.toHexString(value));
                }
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            } finally {
                closeQuietly(fis);
            }
            return sb.toString();
        }

    /**
     * Ignores null and only prints a failing close, so the callers' finally blocks never throw
     * from here.
     */
    private static void closeQuietly(Closeable closeable) {
        if (null != closeable) {
            try {
                closeable.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

        /**
         * 返回外部下载目录和内部 files 目录
         * @param context 上下文
         * @return [外部目录（不可用时为空）, 内部目录]
         */
        public static String[] getStorageDirs(Context context){
            // Index 0 is the app's external downloads folder, or an empty string when
            // getExternalFilesDir returns null because shared storage is unavailable. Index 1 is
            // always set from getFilesDir.
            String[] arrs = new String[2];
            File file = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            String filePath;
            if (file == null) {
                // 不存在情况
                filePath = "";
            } else {
                filePath = file.getAbsolutePath();
            }
            arrs[0] = filePath;
            arrs[1] = context.getFilesDir().getAbsolutePath();
            return arrs;
        }

        /**
         * 下载回调
         */
        public interface DownloadCallback {
            /**
             * fromNetwork is true after a fresh verified download and false when an existing
             * matching file was reused; packagePath is the final file path.
             */
            void onSuccess(String pluginId, String packagePath, boolean fromNetwork);

            /**
             * Receives the download task's error, a decoded message for a URL without a file name,
             * or checksumMismatchMessage.
             */
            void onError(String error);
        }
    }
