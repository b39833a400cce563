/*
 * Static gate for Android logcat output: every log call first checks a global debug switch, which
 * starts off and is set through setDebug, and then asks LogManagement whether the tag is disabled.
 * Calls that pass get a normalized tag, drop null content and write to logcat at their level. The
 * info and error variants can also append the line to a shared log file in the background, and
 * saveLocal hands out a separate WriteLogger for writing to a named file.
 */
package com.xm.ark.base.utils.log;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.xm.ark.base.common.BaseConstants;
import com.xm.ark.base.log.LogManagement;
import com.xm.ark.base.utils.FileUtil;
import com.obraren.step_obraren.StringDecoder;

/**
 * 日志管理类
 * <p>
 * v logcat -v time ActivityManager:I *:S 动态设置某一TAG 打开日志输出
 * v 日志规则：
 * v Log.v 开发时候的日志，无用日志
 * v Log.d 调试用日志，Log.d(“process"," data: "+data); 是可以这样写的哦
 * v Log.i 必需且重要的日志
 * v Log.w 可恢复的错误或异常情况
 * v Log.e 不可恢复的错误或异常情况
 */
public class LogUtils {
    private static final String DEFAULT_LOG_TAG = StringDecoder.decode("");
    private static boolean sDebug = false;

    /**
     * Gives every tag a common prefix: an empty or null tag becomes a decoded default, a tag that
     * already starts with DEFAULT_LOG_TAG is kept, and any other tag gets a decoded prefix added
     * in front.
     */
    private static String fixTag(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return StringDecoder.decode("");
        }

        if (tag.startsWith(DEFAULT_LOG_TAG)) {
            return tag;
        } else {
            return StringDecoder.decode("") + tag;
        }
    }

    /**
     * Both conditions must hold, so while sDebug is false nothing is logged, whatever
     * LogManagement says about the tag.
     */
    private static boolean isEnablePrintLog(String tag) {
        if (sDebug) {
            return !LogManagement.getInstance().isDisEnable(tag);
        }
        return false;
    }

    public static boolean isLogEnable() {
        return sDebug;
    }

    public static void logd(String tag, String content) {
        if (isEnablePrintLog(tag)) {
            String formatTag = fixTag(tag);
            if (content == null) {
                return;
            }
            Log.d(formatTag, content);
        }
    }

    /**
     * A null message falls back to printing the stack trace; otherwise the message is routed
     * through loge(String, String), which checks the gate again and never records to file.
     */
    public static void loge(String tag, Throwable error) {
        if (isEnablePrintLog(tag)) {
            String msg = error.getMessage();
            if (msg == null) {
                error.printStackTrace();
            } else {
                loge(tag, msg);
            }
        }
    }

    public static void logi(String tag, String content, boolean record) {
        if (isEnablePrintLog(tag)) {
            String formatTag = fixTag(tag);
            if (content == null) {
                return;
            }
            Log.i(formatTag, content);
            // When record is true, the tag and content are joined into one CRLF-terminated line
            // and appended to LOG_TEST_FILE off the calling thread.
            if (record) {
                String log = StringDecoder.decode("") + formatTag + StringDecoder.decode("") + content + "\r\n";
                FileUtil.writeStringToSDInBackground(BaseConstants.Path.LOG_TEST_FILE, log);
            }
        }
    }

    public static void logi(String tag, String content) {
        logi(tag, content, false);
    }

    public static void logv(String tag, String content) {
        if (isEnablePrintLog(tag)) {
            String formatTag = fixTag(tag);
            if (content == null) {
                return;
            }
            Log.v(formatTag, content);
        }
    }

    public static void logw(String tag, String content) {
        if (isEnablePrintLog(tag)) {
            String formatTag = fixTag(tag);
            if (content == null) {
                return;
            }
            Log.w(formatTag, content);
        }
    }

    /**
     * Each call builds a new WriteLogger; an empty or null name makes it fall back to a decoded
     * default file name.
     */
    public static WriteLogger saveLocal(@Nullable String fileName) {
        return new WriteLogger(fileName);
    }

    public static void setDebug(boolean debug) {
        LogUtils.sDebug = debug;
    }

    public static void loge(String tag, String content) {
        loge(tag, content, false);
    }

    public static void loge(String tag, String content, boolean record) {
        if (isEnablePrintLog(tag)) {
            String formatTag = fixTag(tag);
            if (content == null) {
                return;
            }
            Log.e(formatTag, content);
            if (record) {
                String log = StringDecoder.decode("") + formatTag + StringDecoder.decode("") + content + "\r\n";
                FileUtil.writeStringToSDInBackground(BaseConstants.Path.LOG_TEST_FILE, log);
            }
        }
    }
}
