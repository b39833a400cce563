/*
 * Provides static logging helpers gated by a global debug flag. d and e write to Logcat only while
 * debug(true) is in effect, and they tag each message with a normalised prefix plus the calling
 * file and line, found by walking the current stack. The developD and developE overloads accept
 * messages but discard them. notSupport also shows a toast when debugging and then routes through
 * e.
 */
package com.xm.ark.content.base;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xm.ark.adcore.core.AppContextHolder;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.obraren.step_obraren.StringDecoder;

public final class ContentLog {

    /**
     * Static and unsynchronised, shared by every caller in the process.
     */
    private static boolean debugEnabled = false;

    private ContentLog() {
        // Throws so the class cannot be instantiated, even through reflection.
        throw new RuntimeException(ContentLog.class.getSimpleName() + StringDecoder.decode(""));
    }

    public static void debug(boolean enable) {
        debugEnabled = enable;
    }

    public static boolean isDebug() {
        return debugEnabled;
    }

    public static void developD(String msg) {
        developD(StringDecoder.decode(""), msg);
    }

    /**
     * Empty body: developer messages are dropped whatever the debug flag says.
     */
    public static void developD(String tag, String msg) {
    }

    public static void developE(Throwable e) {
        developE(StringDecoder.decode(""), e);
    }

    public static void developE(String msg) {
        developE(StringDecoder.decode(""), msg);
    }

    public static void developE(String tag, String msg) {
    }

    public static void developE(String tag, Throwable e) {
    }

    public static void d(String msg) {
        d(StringDecoder.decode(""), msg);
    }

    public static void d(String tag, String msg) {
        if (!debugEnabled) {
            return;
        }
        tag = buildTag(tag);
        Log.d(tag, msg);
    }

    public static void e(Throwable e) {
        e(StringDecoder.decode(""), e);
    }

    public static void e(String msg) {
        e(StringDecoder.decode(""), msg);
    }

    public static void e(String tag, String msg) {
        if (!debugEnabled) {
            return;
        }
        tag = buildTag(tag);
        Log.e(tag, msg);
    }

    public static void e(String tag, Throwable e) {
        if (!debugEnabled) {
            return;
        }
        // A throwable without a message falls back to printStackTrace, which writes to standard
        // error and bypasses the built tag.
        if (TextUtils.isEmpty(e.getMessage())) {
            e.printStackTrace();
        } else {
            tag = buildTag(tag);
            Log.e(tag, e.getMessage());
        }
    }

    public static void notSupport(String methodName) {
        if (debugEnabled) {
            ToastUtils.showSingleToast(AppContextHolder.getContext(), methodName);
        }
        // The message still goes through e, which checks the debug flag itself, so nothing is
        // logged or shown while debugging is off.
        e(StringDecoder.decode(""), methodName);
    }

    public static void notSupport(String tag, String methodName) {
        if (debugEnabled) {
            ToastUtils.showSingleToast(AppContextHolder.getContext(), methodName);
        }
        e(tag, methodName);
    }

    @NonNull
    private static String buildTag(@Nullable String tag) {
        // A null or empty tag gets a default, and a tag lacking the expected prefix has it
        // prepended, so every tag starts the same way.
        if (tag == null || tag.length() == 0) {
            tag = StringDecoder.decode("");
        } else if (!tag.startsWith(StringDecoder.decode(""))) {
            tag = StringDecoder.decode("").concat(StringDecoder.decode("")).concat(tag);
        }
        StackTraceElement callerStack = findCallerElement();
        // The caller's file name and line number are appended only when a caller frame was found.
        if (callerStack != null) {
            tag = tag.concat(StringDecoder.decode("")).concat(callerStack.getFileName())
                    .concat(StringDecoder.decode("")).concat(String.valueOf(callerStack.getLineNumber()))
                    .concat(StringDecoder.decode(""));
        }
        return tag;
    }

    // Returns the first stack frame after the ContentLog frames, i.e. the caller
    @Nullable
    private static StackTraceElement findCallerElement() {
        StackTraceElement[] stacks = Thread.currentThread().getStackTrace();
        boolean gotThis = false;
        String thisName = ContentLog.class.getName();
        // Example: frames [Thread, ContentLog, ContentLog, Caller] return Caller, the first
        // non-ContentLog frame after a ContentLog frame; if no ContentLog frame is followed by
        // another class, null is returned.
        for (StackTraceElement stack : stacks) {
            String className = stack.getClassName();
            boolean isThis = className.equals(thisName);
            if (gotThis && !isThis) {
                return stack;
            }
            gotThis = isThis;
        }
        return null;
    }
}
