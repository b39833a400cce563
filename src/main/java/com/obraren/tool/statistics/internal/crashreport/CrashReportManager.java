/*
 * Installs itself as the default uncaught-exception handler once it has a context. On a crash it
 * writes a text report (package, device, thread, stack trace) to a timestamped file under the
 * app's files directory, optionally posts a notification, and then passes the crash to the handler
 * installed before it. On start it also spawns a background thread that uploads saved reports to
 * reportUri as plain text and deletes each one the server accepts. The setters must run before
 * start: start needs the context, and the crash and upload paths read the other fields.
 */
package com.obraren.tool.statistics.internal.crashreport;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.obraren.tool.statistics.CrashReporter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 捕获未处理异常：把崩溃信息存为文件并按交互方式提示用户，下次启动时上报到 reportUri，上报成功后删除。
 */
public class CrashReportManager implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashReport";
    private static final String REPORT_DIR = "crash_reports";
    private static final String CHANNEL_ID = "crash_report";

    private static volatile CrashReportManager instance;

    /**
     * While null, saved reports are kept and not uploaded.
     */
    private Uri reportUri;
    /**
     * Only NOTIFICATION posts a notification; null means none.
     */
    private ReportingInteractionMode interactionMode;
    /**
     * Maps the CrashReporter keys to resource ids for the notification's icon and texts.
     */
    private Bundle resourceBundle;
    private Context context;
    /**
     * Captured by start and put back by stop.
     */
    private Thread.UncaughtExceptionHandler previousHandler;
    private boolean started;

    public static CrashReportManager getInstance() {
        if (instance == null) {
            synchronized (CrashReportManager.class) {
                if (instance == null) {
                    instance = new CrashReportManager();
                }
            }
        }
        return instance;
    }

    public void setReportUri(Uri reportUri) {
        this.reportUri = reportUri;
    }

    public void setInteractionMode(ReportingInteractionMode interactionMode) {
        this.interactionMode = interactionMode;
    }

    public void setResourceBundle(Bundle resourceBundle) {
        this.resourceBundle = resourceBundle;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public synchronized void start() {
        // Without a context, start does nothing and can be called again after setContext; repeat
        // calls while started are ignored.
        if (started || context == null) {
            return;
        }
        started = true;
        // The current handler is saved before replacing it, so crashes can be chained on to it.
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        // Uploading uses blocking OkHttp calls, so it runs on its own thread.
        new Thread(this::sendPendingReports, TAG).start();
    }

    public synchronized void stop() {
        if (!started) {
            return;
        }
        started = false;
        // The old handler is restored only if ours is still installed, so a handler set later by
        // other code is left in place.
        if (Thread.getDefaultUncaughtExceptionHandler() == this) {
            Thread.setDefaultUncaughtExceptionHandler(previousHandler);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Any error while saving or notifying is logged and swallowed, so the crash still reaches
        // the previous handler.
        try {
            saveReport(thread, throwable);
            if (interactionMode == ReportingInteractionMode.NOTIFICATION) {
                notifyCrash();
            }
        } catch (Throwable t) {
            Log.e(TAG, "crash report failed", t);
        }
        // With no previous handler, nothing else handles the crash after the report is saved.
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }

    private File reportDir() {
        return new File(context.getFilesDir(), REPORT_DIR);
    }

    private void saveReport(Thread thread, Throwable throwable) throws IOException {
        StringWriter writer = new StringWriter();
        PrintWriter printer = new PrintWriter(writer);
        printer.println("package: " + context.getPackageName());
        printer.println("device: " + Build.MANUFACTURER + " " + Build.MODEL + " sdk " + Build.VERSION.SDK_INT);
        printer.println("thread: " + thread.getName());
        throwable.printStackTrace(printer);
        printer.flush();
        File dir = reportDir();
        // If the directory cannot be created, the report is dropped without a file.
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        // Files are named by the current time in milliseconds, so their names follow crash order.
        try (FileOutputStream out = new FileOutputStream(new File(dir, System.currentTimeMillis() + ".txt"))) {
            out.write(writer.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private void notifyCrash() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null || resourceBundle == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android 8.0 and later require a channel before notifying; creating an existing
            // channel again changes nothing.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(resourceBundle.getInt(CrashReporter.ICON_KEY))
                .setTicker(context.getText(resourceBundle.getInt(CrashReporter.TICKER_KEY)))
                .setContentTitle(context.getText(resourceBundle.getInt(CrashReporter.TITLE_KEY)))
                .setContentText(context.getText(resourceBundle.getInt(CrashReporter.TEXT_KEY)))
                .setAutoCancel(true);
        // The id is fixed, so a later crash notification replaces the earlier one.
        manager.notify(CHANNEL_ID.hashCode(), builder.build());
    }

    private void sendPendingReports() {
        File[] reports = reportDir().listFiles();
        // listFiles gives null when the directory does not exist; then, or with no reportUri,
        // nothing is sent.
        if (reports == null || reportUri == null) {
            return;
        }
        OkHttpClient client = new OkHttpClient();
        for (File report : reports) {
            try {
                Request request = new Request.Builder()
                        .url(reportUri.toString())
                        .post(RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), report))
                        .build();
                try (Response response = client.newCall(request).execute()) {
                    // A file whose upload gets a non-2xx reply is kept for the next start.
                    if (response.isSuccessful() && !report.delete()) {
                        Log.w(TAG, "cannot delete " + report);
                    }
                }
            } catch (Exception e) {
                Log.w(TAG, "report not sent: " + e.getMessage());
                // The first error stops the loop, so the remaining files wait for the next start.
                return;
            }
        }
    }
}
