/*
 * Gets the tasks from DownloadTaskManager and lists the apps whose reward download finished but is
 * not installed. The list is shown in a plain item dialog, and tapping any item just dismisses it.
 */
package com.xm.ark.adcore.ad.reward_download.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

import com.xm.ark.adcore.ad.reward_download.data.DownloadTask;

import java.util.ArrayList;
import java.util.List;

import unnamed.DownloadTaskManager;

/**
 * 提醒用户还有已下载、未安装的奖励应用
 */
public class TaskDialog {

    private final Activity activity;

    public TaskDialog(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        List<String> names = new ArrayList<>();
        for (DownloadTask task : DownloadTaskManager.getInstance().getTasks()) {
            // Status -2 marks downloaded but not installed. Tasks without an app name are skipped.
            if (task.getStatus() == -2 && !TextUtils.isEmpty(task.getAppName())) {
                names.add(task.getAppName());
            }
        }
        // Nothing is shown when no task qualifies or the activity is finishing.
        if (names.isEmpty() || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setItems(names.toArray(new String[0]), (dialog, which) -> dialog.dismiss())
                .show();
    }
}
