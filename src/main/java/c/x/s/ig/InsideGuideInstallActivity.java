/*
 * Opens the system installer for an already downloaded package file, then closes itself at once.
 * guideInstallApp is the entry point: it packs the file path and a guide id into the intent.
 * onCreate reads them back, installs only when the file exists, logs the guide id with whether the
 * installer started, and finishes in every case.
 */
package c.x.s.ig;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.log.LogUtils;

import java.io.File;

import c.x.s.InsideGuideService;

/**
 * 应用内引导安装：打开系统安装界面安装已下载的安装包后关闭
 */
public class InsideGuideInstallActivity extends Activity {

    private static final String EXTRA_APK_PATH = "apk_path";
    private static final String EXTRA_GUIDE_ID = "guide_id";

    public static void guideInstallApp(Context context, String apkPath, String guideId) {
        Intent intent = new Intent(context, InsideGuideInstallActivity.class);
        // Starting an activity from a context that is not an Activity requires a new task, so this
        // flag lets callers pass an application or service context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_APK_PATH, apkPath);
        intent.putExtra(EXTRA_GUIDE_ID, guideId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String apkPath = getIntent().getStringExtra(EXTRA_APK_PATH);
        if (apkPath != null && new File(apkPath).exists()) {
            boolean started = AppUtils.gotoInstall(this, new File(apkPath));
            LogUtils.logd(InsideGuideService.TAG, getIntent().getStringExtra(EXTRA_GUIDE_ID) + " install " + started);
        }
        // Runs on every path, so a null or missing path closes the screen without showing
        // anything.
        finish();
    }
}
