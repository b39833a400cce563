/*
 * Process-wide registry of download tasks keyed by task id, with one downloader per downloader
 * key, all sharing one callback. Downloader callbacks and package installs change a task's status,
 * which is sent to statistics and pushed to per-task listeners on the UI thread. Adding or
 * removing tasks pushes a snapshot of the whole list to list observers. A foreground event may
 * show one install reminder dialog. Changes lock on the instance, which comes only from
 * getInstance because the constructor is private and registers with EventBus.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.ad.reward_download.data.DownloadTask;
import com.xm.ark.adcore.ad.reward_download.view.TaskDialog;
import com.xm.ark.adcore.core.AppContextHolder;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.model.event.NotifyChangeForegroundEvent;
import com.xm.ark.statistics.StatisticsManager;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadTaskManager {
    private static final String TAG = StringDecoder.decode("");
    private static volatile DownloadTaskManager instance;
    /**
     * Tasks by task id; this is also where the strings reported by the download callback are
     * looked up.
     */
    private Map<String, DownloadTask> tasks = new HashMap<>();
    /**
     * One downloader per downloader key, created for the first task that needs it and kept after
     * its tasks are removed.
     */
    private Map<String, Attachable> downloaders = new HashMap<>();
    private List<TaskChangeListener> listeners = new LinkedList<>();
    /**
     * Shared by every downloader; each callback passes its string to updateTaskStatus, which
     * treats it as a task id and ignores unknown ids.
     */
    private AttachTarget downloadCallback = new AttachTarget() {
        @Override
        public void onFailed(String packageName) {
            updateTaskStatus(packageName, -1);
        }

        @Override
        public void onProgress(String packageName) {
        }

        @Override
        public void onCompleted(String packageName) {
            // Status -2 is what showTaskDialogIfNeeded looks for when it picks a reminder; the
            // toast appears only when the id belongs to a known task.
            updateTaskStatus(packageName, -2);
            if (tasks.get(packageName) == null) {
                return;
            }
            ThreadUtils.runInUIThread(
                    () -> ToastUtils.makeText(AppContextHolder.getContext(),
                            StringDecoder.decode(""), 0)
                            .show());
        }

        @Override
        public void onInstalled(String packageName) {
            // updateTaskStatus runs first and ignores unknown ids, so for those only the first log
            // line is written.
            updateTaskStatus(packageName, 0);
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            if (tasks.get(packageName) == null)
                return;
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            ThreadUtils.runInUIThreadDelayed(
                    () -> ToastUtils.makeText(AppContextHolder.getContext(),
                            StringDecoder.decode(""), 1)
                            .show(),
                    250);
        }
    };
    private List<TaskListObserver> taskObservers = new LinkedList<>();
    /**
     * How many reminder dialogs each package name has shown; kept only in memory, so the counts
     * start over with the process.
     */
    private Map<String, Integer> dialogShownCounts = new HashMap<>();

    private DownloadTaskManager() {
        // Sets up the context holder that the dialog, toast and statistics code read from.
        AppContextHolder.init();
        //监听前后台切换
        EventBus.getDefault().register(this);
    }

    public static DownloadTaskManager getInstance() {
        // Double-checked locking; the volatile field lets other threads see the fully built
        // manager.
        if (instance == null) {
            synchronized (DownloadTaskManager.class) {
                if (instance == null) {
                    instance = new DownloadTaskManager();
                }
            }
        }
        return instance;
    }

    /**
     * 每个包最多弹出两次安装提醒，每次只弹一个
     */
    private synchronized void showTaskDialogIfNeeded() {
        // Without a top activity there is nothing to host the dialog, so nothing is shown.
        Activity activity = AppContextHolder.getTopActivity();
        if (activity == null) {
            return;
        }

        Collection<DownloadTask> tasks = getTasks();
        if (tasks == null) {
            return;
        }

        //遍历任务，展示一条可安装的弹窗
        for (DownloadTask task : tasks) {
            // At most one dialog per call: the first task with status -2, a non-empty package name
            // and fewer than two earlier dialogs wins. For example, with counts {p1: 2} and tasks
            // p1 and p2 both at -2, p1 is skipped and p2 gets the dialog, its count becoming 1.
            if (task.getStatus() == -2
                    && !TextUtils.isEmpty(task.getPackageName())) {
                //弹出通知提醒框
                Integer showedCount = dialogShownCounts.get(task.getPackageName());
                if (showedCount == null) {
                    showedCount = 0;
                }
                if (showedCount < 2) {
                    new TaskDialog(activity).show();
                    dialogShownCounts.put(task.getPackageName(), showedCount + 1);
                    break;
                }
            }
        }
    }

    private void updateTaskStatus(String packageName, int status) {
        // Same monitor as the synchronized methods and reentrant, so onPackageInstalled can call
        // this while it holds the lock.
        synchronized (DownloadTaskManager.this) {
            DownloadTask task = tasks.get(packageName);
            if (task != null) {
                task.setStatus(status);

                // 通知观察者
                ThreadUtils.runInUIThread(() -> notifyTaskChanged(task));

                // Statistics are sent synchronously inside the lock for every status, failures
                // included.
                reportStatistics(task.getAppName(), status);
            }
        }
    }

    private void reportStatistics(String appName, int status) {
        Map<String, Object> map = new HashMap<>();
        map.put(StringDecoder.decode(""), appName);
        // Statuses -2, 1 and 2 get their own operate type; any other, such as -1 or 0, keeps this
        // first value.
        String operateType = StringDecoder.decode("");
        switch (status) {
            case -2:
                operateType = StringDecoder.decode("");
                break;
            case 1:
                operateType = StringDecoder.decode("");
                break;
            case 2:
                operateType = StringDecoder.decode("");
                break;
            default:
                break;
        }
        map.put(StringDecoder.decode(""), operateType);
        StatisticsManager.getIns(AppContextHolder.getContext()).doStatistics(StringDecoder.decode(""), map);
    }

    private void notifyTaskChanged(DownloadTask task) {
        for (TaskChangeListener listener : listeners) {
            listener.onTaskChanged(task);
        }
    }

    private void scheduleNotify() {
        //执行通知列表改变
        ThreadUtils.runInUIThread(this::notifyTaskListObservers);
    }

    private void notifyTaskListObservers() {
        // Observers get a copy of the values, so later map changes do not alter the list they were
        // handed.
        List<DownloadTask> list = new LinkedList<>(tasks.values());
        for (TaskListObserver observer : taskObservers) {
            observer.onTaskListChanged(list);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleChangeForeground(NotifyChangeForegroundEvent event) {
        if (event == null) {
            return;
        }

        if (event.getWhat() == 1) {
            showTaskDialogIfNeeded();
        }
    }


    public void addListener(TaskChangeListener l) {
        if (l != null) {
            synchronized (DownloadTaskManager.this) {
                if (!listeners.contains(l)) {
                    listeners.add(l);
                }
            }
        }
    }

    public void removeTaskListObserver(TaskListObserver observer) {
        if (observer != null) {
            synchronized (DownloadTaskManager.this) {
                taskObservers.remove(observer);
            }
        }
    }

    public void addTask(DownloadTask task) {
        if (task != null) {
            synchronized (DownloadTaskManager.this) {
                // Downloaders are keyed by downloader key and tasks by task id, so several tasks
                // can share one downloader.
                String packageName = task.getDownloaderKey();
                if (downloaders.get(packageName) == null) {
                    Attachable factory = ProviderFactory.create(packageName);
                    factory.attach(downloadCallback);
                    downloaders.put(packageName, factory);
                }
                // Re-adding a known task id keeps the first task object, but observers are still
                // notified.
                if (!tasks.containsKey(task.getTaskId())) {
                    tasks.put(task.getTaskId(), task);
                }
                scheduleNotify();
            }
        }
    }

    public void onPackageInstalled(String packageName) {
        synchronized (DownloadTaskManager.this) {
            // Each task with the installed package name is set to status 1 through its task id,
            // which reports statistics and notifies listeners once per task.
            for (Map.Entry<String, DownloadTask> entry : tasks.entrySet()) {
                DownloadTask task = entry.getValue();
                if (task != null && TextUtils.equals(task.getPackageName(), packageName)) {
                    updateTaskStatus(entry.getKey(), 1);

                    if (tasks.get(packageName) != null) {
                        ThreadUtils.runInUIThread(
                                () -> ToastUtils.makeText(AppContextHolder.getContext(),
                                        StringDecoder.decode(""), 0).show());
                    }
                }
            }
        }
    }

    public void checkTaskPackage(DownloadTask task) {
        if (task != null && TextUtils.isEmpty(task.getTaskId())) {

        }
    }

    public void removeTask(DownloadTask task) {
        if (task != null)
            removeTaskById(task.getTaskId());
    }

    public void removeListener(TaskChangeListener l) {
        if (l != null) {
            synchronized (DownloadTaskManager.this) {
                listeners.remove(l);
            }
        }
    }

    public DownloadTask getTask(String taskId) {
        return tasks.get(taskId);
    }

    public void addTaskListObserver(TaskListObserver observer) {
        if (observer != null) {
            synchronized (DownloadTaskManager.this) {
                if (!taskObservers.contains(observer)) {
                    taskObservers.add(observer);
                }
            }
        }
    }

    public void removeTaskById(String id) {
        synchronized (DownloadTaskManager.this) {
            // Removing an unknown id still notifies observers, and the downloader for that task's
            // key stays registered.
            tasks.remove(id);
            scheduleNotify();
        }
    }

    public Collection<DownloadTask> getTasks() {
        synchronized (DownloadTaskManager.this) {
            // Returns the map's live values view, not a copy, so it reflects later additions and
            // removals.
            return tasks.values();
        }
    }

}
