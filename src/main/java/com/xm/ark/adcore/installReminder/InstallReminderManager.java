/*
 * Watches APK files downloaded for ads, later opens the system installer for any that are not yet
 * installed, and reports each install stage to statistics. A lazily created singleton loads remote
 * config, which sets per-source delays and on/off switches. scan sends each download to one of
 * three delayed tasks according to its ad source. Two static concurrent maps hold the shared
 * state: waitInstallApp maps package names to records awaiting installation, and scanningApps
 * holds the entries already scheduled. When the tasks open an installer, they store the record in
 * waitInstallApp. handelAppInstall later reports that record and removes it, so the install event
 * must come after the task has stored it.
 */
package com.xm.ark.adcore.installReminder;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.xm.ark.adcore.core.AppContextHolder;
import com.xm.ark.adcore.installReminder.data.ConfigData;
import com.xm.ark.adcore.installReminder.data.InstallAppData;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.obraren.step_obraren.StringDecoder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.ConfigLoader;

public class InstallReminderManager {

    /**
     * The field is volatile so the double-checked locking in getInstance publishes a fully built
     * instance to other threads.
     */
    private static volatile InstallReminderManager installReminderManager;
    /**
     * Until config loads successfully, the three switches stay false and each delay stays at 45
     * 000 ms. A failed load keeps these defaults.
     */
    private boolean csjReminderUsable = false;
    private boolean gdtReminderUsable = false;
    private boolean commonReminderUsable = false;
    private long gdtPromptingTime = 45 * 1000L;
    private long csjPromptingTime = 45 * 1000L;
    private long commonPromptingTime = 45 * 1000L;

    /**
     * 待安装的app
     */
    private static Map<String, InstallAppData> waitInstallApp = new ConcurrentHashMap<String, InstallAppData>();

    /**
     * 记录正在扫描下载的应用缓存
     */
    private static Map<String, InstallAppData> scanningApps = new ConcurrentHashMap<String, InstallAppData>();




    private InstallReminderManager() {
        // The context holder is set up before the config loader, which needs the application
        // context.
        AppContextHolder.init();
        ConfigLoader.getInstance(AppContextHolder.getContext()).loadConfig(new ICommonRequestListener<ConfigData>() {
            @Override
            public void onSuccess(ConfigData configData) {
                // The config gives times in seconds and the code converts them to milliseconds;
                // for example, a prompting time of 30 becomes a delay of 30 000 ms.
                csjPromptingTime = configData.getPromptingTime() * 1000L;
                csjReminderUsable = configData.isPrompt();
                gdtPromptingTime = configData.getGdtPromptingTime() * 1000L;
                gdtReminderUsable = configData.isGdtPrompt();
                commonPromptingTime = configData.getCommonPromptingTime() * 1000L;
                commonReminderUsable = configData.isCommonPrompt();
            }

            @Override
            public void onFail(String message) {

            }
        });
    }


    /**
     * A raw map sends the record's current install state together with its ad type, placement,
     * resource id and source. Callers change the install state right before each call so that a
     * single record can report several stages.
     */
    private void doStatistics(InstallAppData installApp) {
        Map map = new HashMap<>();
        map.put(StringDecoder.decode(""), installApp.getInstallState());
        map.put(StringDecoder.decode(""), installApp.getAdType());
        map.put(StringDecoder.decode(""), installApp.getAdPlacement());
        map.put(StringDecoder.decode(""), installApp.getAdResourceId());
        map.put(StringDecoder.decode(""), installApp.getAdSource());
        StatisticsManager.getInstance(AppContextHolder.getContext()).report(StringDecoder.decode(""), map);
    }

    /**
     * Double-checked locking creates one instance, and that first creation also starts the config
     * load.
     */
    public static InstallReminderManager getInstance() {
        if (installReminderManager == null) {
            synchronized (InstallReminderManager.class) {
                if (installReminderManager == null) {
                    installReminderManager = new InstallReminderManager();
                }
            }
        }
        return installReminderManager;
    }

    /**
     * Reports the stored record's last install state and then removes it, so a second call for the
     * same package does nothing.
     */
    public void handelAppInstall(String packageName) {
        if (waitInstallApp.containsKey(packageName)) {
            InstallAppData messageStatisticalBO = waitInstallApp.get(packageName);
            doStatistics(messageStatisticalBO);
            waitInstallApp.remove(packageName);
        }
    }

    public void recordWaitInstallApp(String packageName, InstallAppData messageStatisticalBO) {
        // A null record or empty package name is ignored. A record already stored under the same
        // package name is replaced.
        if (!TextUtils.isEmpty(packageName) && messageStatisticalBO != null) {
            waitInstallApp.put(packageName, messageStatisticalBO);
        }
    }

    public void scan(InstallAppData messageStatisticalBO) {
        // The ad source picks the branch. A source that matches none of the three decoded values
        // is dropped without scheduling anything.
        if (messageStatisticalBO == null) {
            return;
        }
        if (TextUtils.equals(messageStatisticalBO.getAdSource(), StringDecoder.decode(""))) {
            // For this source nothing is deduplicated, so each call schedules another directory
            // scan after the configured delay.
            ThreadUtils.runInGlobalWorkThreadDelay(new ApkInstallTask(messageStatisticalBO), gdtPromptingTime);
        } else if (TextUtils.equals(messageStatisticalBO.getAdSource(), StringDecoder.decode(""))) {
            // The file path is the dedup key, so the same file can be scheduled only once until
            // its task runs and removes the key.
            if (!TextUtils.isEmpty(messageStatisticalBO.getFilePath())
                    && !scanningApps.containsKey(messageStatisticalBO.getFilePath())) {
                scanningApps.put(messageStatisticalBO.getFilePath(), messageStatisticalBO);
                ThreadUtils.runInGlobalWorkThreadDelay(new CsjInstallTask(messageStatisticalBO), csjPromptingTime);
                LogUtils.loge(StringDecoder.decode(""), messageStatisticalBO.toString());
            }
        } else if (TextUtils.equals(messageStatisticalBO.getAdSource(), StringDecoder.decode(""))) {
            // The task is scheduled only when this package was recorded earlier, is not already
            // being scanned, and the new call brings a file path. The path is copied onto the
            // stored record, so the task works with that stored record and not with the argument.
            if (waitInstallApp.containsKey(messageStatisticalBO.getPackageName())
                    && !scanningApps.containsKey(messageStatisticalBO.getPackageName())
                    && !TextUtils.isEmpty(messageStatisticalBO.getFilePath())) {
                InstallAppData installApp = waitInstallApp.get(messageStatisticalBO.getPackageName());
                installApp.setFilePath(messageStatisticalBO.getFilePath());
                scanningApps.put(messageStatisticalBO.getPackageName(), installApp);
                ThreadUtils.runInGlobalWorkThreadDelay(new CommonInstallTask(installApp), commonPromptingTime);
            } else {
                // In the other cases the argument is marked with a state and stored by package
                // name. This lets a later scan call that brings a file path meet the first
                // condition.
                messageStatisticalBO.setInstallState(StringDecoder.decode(""));
                waitInstallApp.put(messageStatisticalBO.getPackageName(), messageStatisticalBO);
            }
        }
    }

    /**
     * Scans a download directory chosen by ad source, and opens the installer for the newest APK
     * whose package is not yet installed.
     */
    private class ApkInstallTask implements Runnable {

        private InstallAppData messageStatisticalBO;

        public ApkInstallTask(InstallAppData messageStatisticalBO) {
            this.messageStatisticalBO = messageStatisticalBO;
        }

        @Override
        public void run() {
            File externalFilesDir = null;
            // Each of the two sources has its own directory: a named folder under the external
            // files dir or one under the external cache dir. Any other source leaves the directory
            // null and the task stops.
            if (StringDecoder.decode("").equals(messageStatisticalBO.getAdSource())) {
                externalFilesDir = AppContextHolder.getContext().getExternalFilesDir(StringDecoder.decode(""));
            } else if (StringDecoder.decode("").equals(messageStatisticalBO.getAdSource())) {
                externalFilesDir = new File(AppContextHolder.getContext().getExternalCacheDir(), StringDecoder.decode(""));
            }

            if (externalFilesDir == null || !externalFilesDir.exists()) {
                return;
            }
            File uninstalledApk = findUninstalledApk(externalFilesDir.getAbsolutePath());
            if (uninstalledApk == null || !uninstalledApk.exists()) {
                return;
            }
            LogUtils.logd(StringDecoder.decode(""), uninstalledApk.getName());
            // The switches are checked only after an APK is found. When the switch for this source
            // is off, nothing is installed or reported.
            if (StringDecoder.decode("").equals(messageStatisticalBO.getAdSource()) && !csjReminderUsable) {
                return;
            }
            if (StringDecoder.decode("").equals(messageStatisticalBO.getAdSource()) && !gdtReminderUsable) {
                return;
            }




            AppUtils.installApp(uninstalledApk);
            // The archive is read again to get the package name used as the waitInstallApp key.
            PackageInfo archiveInfo = AppContextHolder.getContext().getPackageManager().getPackageArchiveInfo(uninstalledApk.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
            // The record reports one state when the installer opens, then is changed to a second
            // state before being stored, so handelAppInstall later reports that second state.
            messageStatisticalBO.setInstallState(StringDecoder.decode(""));
            doStatistics(messageStatisticalBO);
            messageStatisticalBO.setInstallState(StringDecoder.decode(""));
            waitInstallApp.put(archiveInfo.packageName, messageStatisticalBO);

        }

        /**
         * 按修改时间从新到旧查找目录中第一个尚未安装的安装包
         */
        private File findUninstalledApk(String filePath) {
            try {
                File file = new File(filePath);
                if (file.isDirectory()) {
                    File[] files = file.listFiles();
                    // If listFiles returns null, this line throws, the catch block handles it and
                    // the method returns null.
                    if (files.length < 1) {
                        return null;
                    }
                    List<File> fileList = new ArrayList<File>(files.length);
                    Collections.addAll(fileList, files);
                    // The comparator puts larger lastModified values first, so files are sorted
                    // newest to oldest.
                    Collections.sort(fileList, new Comparator<File>() {
                        @Override
                        public int compare(File o1, File o2) {
                            if (o1.lastModified() > o2.lastModified()) {
                                return (-1);
                            } else if (o1.lastModified() == o2.lastModified()) {
                                return (0);
                            } else {
                                return (1);
                            }
                        }
                    });
                    for (File file1 : fileList) {
                        if (file1.exists()) {
                            String name = file1.getName();
                            // Only names containing the decoded marker are parsed as archives.
                            // Files whose archive cannot be parsed are skipped without a report.
                            if (name.contains(StringDecoder.decode(""))) {
                                PackageInfo archiveInfo = AppContextHolder.getContext().getPackageManager().getPackageArchiveInfo(file1.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
                                if (archiveInfo != null && !AppUtils.isAppInstalled(archiveInfo.packageName)) {
                                    return file1;
                                } else if (archiveInfo != null) {
                                    messageStatisticalBO.setInstallState(StringDecoder.decode(""));
                                    doStatistics(messageStatisticalBO);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }


    /**
     * Checks one downloaded file after the delay. An installed package is reported, and a package
     * that is not installed gets the system installer.
     */
    private class CsjInstallTask implements Runnable {

        private InstallAppData messageStatisticalBO;

        public CsjInstallTask(InstallAppData messageStatisticalBO) {
            this.messageStatisticalBO = messageStatisticalBO;
        }

        @Override
        public void run() {
            if (!TextUtils.isEmpty(messageStatisticalBO.getFilePath())) {
                File file = new File(messageStatisticalBO.getFilePath());
                if (!TextUtils.isEmpty(messageStatisticalBO.getFilePath())) {
                    // The dedup key is removed before any check, so a file that is missing,
                    // unparsable or skipped can be scheduled again by a later scan.
                    scanningApps.remove(messageStatisticalBO.getFilePath());
                }
                if (file.exists()) {
                    String name = file.getName();
                    if (name.contains(StringDecoder.decode(""))) {

                        PackageInfo archiveInfo = AppContextHolder.getContext().getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
                        // If the package is already installed, two states are reported in order
                        // and nothing is stored to wait on.
                        if (archiveInfo != null && AppUtils.isAppInstalled(archiveInfo.packageName)) {
                            messageStatisticalBO.setInstallState(StringDecoder.decode(""));
                            doStatistics(messageStatisticalBO);

                            messageStatisticalBO.setInstallState(StringDecoder.decode(""));
                            doStatistics(messageStatisticalBO);
                            return;
                        }

                        // The reminder switch is checked only after the installed check, so
                        // installs that already happened are reported even when reminders are off.
                        if (StringDecoder.decode("").equals(messageStatisticalBO.getAdSource()) && !csjReminderUsable) {
                            return;
                        }

                        AppUtils.installApp(file);
                        messageStatisticalBO.setInstallState(StringDecoder.decode(""));
                        doStatistics(messageStatisticalBO);

                        messageStatisticalBO.setInstallState(StringDecoder.decode(""));
                        // The record is stored only when the archive parsed, because its package
                        // name is the map key.
                        if (archiveInfo != null) {
                            waitInstallApp.put(archiveInfo.packageName, messageStatisticalBO);
                        }
                    }
                }
            }
        }
    }


    /**
     * Handles the source whose records were first recorded by package name. It opens the installer
     * after the delay unless the package is installed or reminders are off.
     */
    private class CommonInstallTask implements Runnable {

        private InstallAppData messageStatisticalBO;

        public CommonInstallTask(InstallAppData messageStatisticalBO) {
            this.messageStatisticalBO = messageStatisticalBO;
        }

        @Override
        public void run() {
            if (!TextUtils.isEmpty(messageStatisticalBO.getFilePath())) {
                File file = new File(messageStatisticalBO.getFilePath());
                // The package name is removed here because scan added this entry under the package
                // name, not the file path.
                scanningApps.remove(messageStatisticalBO.getPackageName());
                if (file.exists()) {
                    String name = file.getName();
                    if (name.contains(StringDecoder.decode(""))) {
                        PackageInfo archiveInfo = AppContextHolder.getContext().getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
                        // Unlike CsjInstallTask, an already installed package returns here with no
                        // report.
                        if (archiveInfo != null && AppUtils.isAppInstalled(archiveInfo.packageName)) {
                            return;
                        }
                        if (StringDecoder.decode("").equals(messageStatisticalBO.getAdSource()) && !commonReminderUsable) {
                            return;
                        }
                        AppUtils.installApp(file);
                        // The same two-state pattern applies: the first state is reported when the
                        // installer opens, and the second state is stored for handelAppInstall to
                        // report.
                        messageStatisticalBO.setInstallState(StringDecoder.decode(""));
                        doStatistics(messageStatisticalBO);
                        messageStatisticalBO.setInstallState(StringDecoder.decode(""));
                        if (archiveInfo != null) {
                            waitInstallApp.put(archiveInfo.packageName, messageStatisticalBO);
                        }
                    }
                }
            }
        }
    }



}
