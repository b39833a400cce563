/*
 * Builds absolute path strings under the external Downloads, Pictures and DCIM folders and under
 * the app's internal and external cache folders, using PathUtils for each base and appending
 * File.separator and decoded segments. Every Downloads, Pictures and DCIM helper runs mkdirs on
 * its folder before returning, so that folder exists on return; the cache helpers only build
 * strings and create nothing. Three keys keep paths in MMVK.INSTANCE: storeDownloadFileA and
 * storeDownloadFileB record the path they just built, and saveDefaultPath and getSavedDefaultPath
 * write and read the default path.
 */
package com.quavafen.wallpaper.utils;

import com.blankj.utilcode.util.PathUtils;
import com.obraren.charge_obraren.StringDecoder;

import java.io.File;

public class CachePathUtils {
    /**
     * Key under which storeDownloadFileA records the last path it built; storedPathKeyB plays the
     * same role for storeDownloadFileB.
     */
    private static final String storedPathKeyA = StringDecoder.decode("");
    private static final String storedPathKeyB = StringDecoder.decode("");
    /**
     * Shared by saveDefaultPath and getSavedDefaultPath, so a read returns whatever path was saved
     * most recently.
     */
    private static final String defaultPathKey = StringDecoder.decode("");

    /**
     * Creates the Downloads subfolder and any missing parents with mkdirs, then returns the path
     * whether mkdirs created the folder or it already existed.
     */
    private static String getDownloadsSubDir() {
        final String subDir = PathUtils.getExternalDownloadsPath() + File.separator + StringDecoder.decode("");
        new File(subDir).mkdirs();
        return subDir;
    }

    /**
     * getDownloadsDirPath creates the base folder, but the child segment appended here is not
     * created.
     */
    public static String getDefaultDirPath() {
        return getDownloadsDirPath() + File.separator + StringDecoder.decode("");
    }

    /**
     * The result is base, separator, decoded prefix, name, then decoded suffix; name is inserted
     * as given, so a name that contains a separator yields a deeper path.
     */
    public static String getDirFilePath(String name) {
        return getDownloadsDirPath() + File.separator + StringDecoder.decode("") + name + StringDecoder.decode("");
    }

    /**
     * Only builds a string under the external app cache; unlike the Downloads helpers it creates
     * no directory, so the folder may not exist yet.
     */
    public static String getExternalCacheFile(String fileName) {
        return PathUtils.getExternalAppCachePath() + File.separator + StringDecoder.decode("") + fileName + StringDecoder.decode("");
    }

    public static String getInternalCacheDir() {
        return PathUtils.getInternalAppCachePath() + File.separator + StringDecoder.decode("");
    }

    public static String getExternalCacheDir() {
        return PathUtils.getExternalAppCachePath() + File.separator + StringDecoder.decode("");
    }

    /**
     * Overwrites any earlier value stored under defaultPathKey.
     */
    public static void saveDefaultPath(String path) {
        MMVK.INSTANCE.putString(defaultPathKey, path);
    }

    public static String getDownloadNamedFile(String fileName) {
        return getDownloadsDirPath() + File.separator + StringDecoder.decode("") + fileName + StringDecoder.decode("");
    }

    public static String getDownloadDir() {
        return getDownloadsDirPath() + File.separator + StringDecoder.decode("");
    }

    /**
     * Same create-then-return steps as getDownloadsSubDir, but with its own decoded subfolder;
     * getPrivateDownloadFile is its only caller.
     */
    private static String getPrivateDownloadsSubDir() {
        final String subDir = PathUtils.getExternalDownloadsPath() + File.separator + StringDecoder.decode("");
        new File(subDir).mkdirs();
        return subDir;
    }

    /**
     * Builds the file path inside the folder from getDownloadsSubDir, which creates that folder,
     * and stores the path under storedPathKeyA before returning it, so the key always holds the
     * path from the latest call.
     */
    public static String storeDownloadFileA(String fileName) {
        String resultPath = getDownloadsSubDir() + File.separator + fileName + StringDecoder.decode("");
        MMVK.INSTANCE.putString(storedPathKeyA, resultPath);
        return resultPath;
    }

    public static String getPrivateDownloadFile(String fileName) {
        return getPrivateDownloadsSubDir() + File.separator + fileName + StringDecoder.decode("");
    }

    /**
     * mkdirs runs on the Pictures subfolder before the file name is appended, so the parent folder
     * exists when the path is returned.
     */
    public static String getPicturesFile(String fileName) {
        File path = new File(PathUtils.getExternalPicturesPath() + File.separator + StringDecoder.decode(""));
        path.mkdirs();
        return path.getAbsolutePath() + File.separator + fileName + StringDecoder.decode("");
    }

    /**
     * Common base for most Downloads helpers; mkdirs runs again on every call to one of them.
     */
    private static String getDownloadsDirPath() {
        final String dirPath = PathUtils.getExternalDownloadsPath() + File.separator + StringDecoder.decode("");
        new File(dirPath).mkdirs();
        return dirPath;
    }

    public static String getInternalCacheFile(String fileName) {
        return PathUtils.getInternalAppCachePath() + File.separator + StringDecoder.decode("") + fileName + StringDecoder.decode("");
    }

    public static String getExternalCacheEntry(String fileName) {
        return PathUtils.getExternalAppCachePath() + File.separator + StringDecoder.decode("") + fileName + StringDecoder.decode("");
    }

    /**
     * Same as storeDownloadFileA, with the same folder and suffix, but records the path under
     * storedPathKeyB.
     */
    public static String storeDownloadFileB(String fileName) {
        String resultPath = getDownloadsSubDir() + File.separator + fileName + StringDecoder.decode("");
        MMVK.INSTANCE.putString(storedPathKeyB, resultPath);
        return resultPath;
    }

    /**
     * A third create-on-demand Downloads subfolder, used only by getDownloadsSubFileC2.
     */
    private static String getDownloadsSubDirC() {
        final String subDir = PathUtils.getExternalDownloadsPath() + File.separator + StringDecoder.decode("");
        new File(subDir).mkdirs();
        return subDir;
    }

    /**
     * Reads back the value written by saveDefaultPath under defaultPathKey.
     */
    public static String getSavedDefaultPath() {
        return MMVK.INSTANCE.getString(defaultPathKey);
    }

    /**
     * Nests two decoded segments under DCIM, and a single mkdirs call creates both levels.
     */
    public static String getDcimFile(String fileName) {
        File path = new File(PathUtils.getExternalDcimPath() + File.separator + StringDecoder.decode("") + File.separator + StringDecoder.decode(""));
        path.mkdirs();
        return path.getAbsolutePath() + File.separator + fileName + StringDecoder.decode("");
    }

    public static String getExternalCacheRoot() {
        return PathUtils.getExternalAppCachePath() + File.separator + StringDecoder.decode("");
    }

    public static String getDownloadBaseDir() {
        return getDownloadsDirPath() + File.separator + StringDecoder.decode("");
    }

    public static String getDownloadFileWithExt(String name) {
        return getDownloadsDirPath() + File.separator + StringDecoder.decode("") + name + StringDecoder.decode("");
    }

    public static String getDownloadFile(String name) {
        return getDownloadsDirPath() + File.separator + StringDecoder.decode("") + name + StringDecoder.decode("");
    }

    /**
     * Uses the same folder as storeDownloadFileA and storeDownloadFileB but stores nothing in
     * MMVK.
     */
    public static String getDownloadsSubFile(String fileName) {
        return getDownloadsSubDir() + File.separator + fileName + StringDecoder.decode("");
    }

    public static String getDownloadsSubFileC2(String fileName) {
        return getDownloadsSubDirC() + File.separator + fileName + StringDecoder.decode("");
    }

    public static String getInternalCacheRoot() {
        return PathUtils.getInternalAppCachePath() + File.separator + StringDecoder.decode("");
    }
}
