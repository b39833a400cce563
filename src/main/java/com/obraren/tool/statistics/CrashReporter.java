/*
 * Turns crash reporting on or off from a boolean in the default SharedPreferences and follows
 * later changes to it. start creates a reporter, which registers itself as a preference listener
 * and reads the flag, where an absent flag means enabled. If the flag is on, it configures and
 * starts CrashReportManager; if off, it only logs. Later changes to the flag either start the
 * manager again or stop it. The report URI, notification resources and interaction mode handed to
 * the manager come from the getters at the end.
 */
package com.obraren.tool.statistics;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.obraren.charge_obraren.StringDecoder;
import com.obraren.tool.statistics.internal.crashreport.CrashLog;
import com.obraren.tool.statistics.internal.crashreport.CrashReportManager;
import com.obraren.tool.statistics.internal.crashreport.ReportingInteractionMode;

/**
 * 根据偏好设置开启或停止崩溃上报
 */
public class CrashReporter implements SharedPreferences.OnSharedPreferenceChangeListener {

    public static final String CRASH_APP_KEY = StringDecoder.decode("");
    public static final String ICON_KEY = StringDecoder.decode("");
    public static final String TICKER_KEY = StringDecoder.decode("");
    public static final String TITLE_KEY = StringDecoder.decode("");
    public static final String TEXT_KEY = StringDecoder.decode("");
    public static final String DIALOG_ICON_KEY = StringDecoder.decode("");
    public static final String DIALOG_TITLE_KEY = StringDecoder.decode("");
    public static final String DIALOG_TEXT_KEY = StringDecoder.decode("");
    public static final String REPORT_URL_KEY = StringDecoder.decode("");
    public static final String REPORT_PATH_KEY = StringDecoder.decode("");
    public static final String REPORT_EXTRA_KEY = StringDecoder.decode("");

    /**
     * Preference key of the on/off switch; only changes to this key are acted on.
     */
    private static final String CRASH_ENABLED_KEY = StringDecoder.decode("");

    private Context context = null;
    SharedPreferences sharedPref = null;

    /**
     * Every setting is passed to the manager before start(). The manager stores the application
     * context rather than the context passed in, so it does not keep an activity alive.
     */
    private void startReporting() {
        CrashLog.info(CRASH_APP_KEY,
                StringDecoder.decode("") + context.getPackageName() + StringDecoder.decode(""));

        CrashReportManager instance = CrashReportManager.getInstance();

        instance.setReportUri(getReportUri());
        instance.setInteractionMode(getInteractionMode());
        instance.setResourceBundle(getResourceBundle());
        instance.setContext(context.getApplicationContext());

        instance.start();
    }

    /** SharedPreferences holds its listeners weakly: this keeps the switch's listener alive */
    private static CrashReporter sReporter;

    /**
     * Each call builds a new reporter, registers it and replaces the one kept in sReporter.
     */
    public static void start(Context context) {
        CrashReporter reporter = new CrashReporter();
        reporter.setup(context);
        sReporter = reporter;
    }

    private void setup(Context context) {
        this.context = context;
        this.sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        this.sharedPref.registerOnSharedPreferenceChangeListener(this);

        // The default of true means a missing key enables reporting. If reading throws, for
        // example because a non-boolean value is stored under the key, the error is swallowed and
        // the flag stays false, so reporting does not start.
        Boolean isCrashEnabled = false;
        try {
            isCrashEnabled = this.sharedPref.getBoolean(CRASH_ENABLED_KEY, true);
        } catch (Exception e) {
        }

        // If enabled, start the reporting
        if (isCrashEnabled) {
            startReporting();
        } else {
            CrashLog.info(CRASH_APP_KEY,
                    StringDecoder.decode("") + this.context.getPackageName() + StringDecoder.decode(""));
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // The value is re-read from this.sharedPref with the same default and error handling as
        // setup. Switching it on again reconfigures and restarts the manager.
        if (CRASH_ENABLED_KEY.equals(key)) {
            Boolean isCrashEnabled = false;
            try {
                isCrashEnabled = this.sharedPref.getBoolean(CRASH_ENABLED_KEY, true);
            } catch (Exception e) {
            }

            // If enabled, start the reporting
            if (isCrashEnabled) {
                startReporting();
            } else {
                CrashReportManager.getInstance().stop();
            }
        }
    }

    /**
     * Built as a decoded prefix plus getReportPath() plus a decoded suffix, so overriding
     * getReportPath in a subclass changes the URI handed to the manager.
     */
    public Uri getReportUri() {
        return Uri.parse(StringDecoder.decode("") + getReportPath() + StringDecoder.decode(""));
    }

    public String getReportPath() {
        return StringDecoder.decode("");
    }

    /**
     * The values are resource ids, not text: platform drawables for the two icons and this
     * library's strings for the ticker, titles and body texts, each stored under its key constant.
     */
    public Bundle getResourceBundle() {
        final Bundle mailSenderDialogStrings = new Bundle();

        mailSenderDialogStrings.putInt(ICON_KEY, android.R.drawable.stat_notify_error);
        mailSenderDialogStrings.putInt(TICKER_KEY, R.string.crash_notif_ticker_text);
        mailSenderDialogStrings.putInt(TITLE_KEY, R.string.crash_notif_title);
        mailSenderDialogStrings.putInt(TEXT_KEY, R.string.crash_notif_text);

        mailSenderDialogStrings.putInt(DIALOG_ICON_KEY, android.R.drawable.ic_dialog_info);
        mailSenderDialogStrings.putInt(DIALOG_TITLE_KEY, R.string.crash_dialog_title);
        mailSenderDialogStrings.putInt(DIALOG_TEXT_KEY, R.string.crash_dialog_text);

        return mailSenderDialogStrings;
    }

    /**
     * Always returns NOTIFICATION. The method is package-private, so only classes in this package
     * can override it.
     */
    ReportingInteractionMode getInteractionMode() {
        return ReportingInteractionMode.NOTIFICATION;
    }

}
