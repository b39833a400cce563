/*
 * Static logging front end over android.util.Log. Every public call funnels into print, which does
 * nothing while logging is disabled. Otherwise print formats the message with its arguments,
 * appends a throwable's stack trace when one is given, and writes at the requested priority under
 * the image loader's tag. Two volatile flags, shared by all threads, switch all output and debug
 * output separately.
 */
package unnamed;

import android.util.Log;

public final class AppLogger2 {
    private static final String MESSAGE_FORMAT = "%1$s\n%2$s";
    /**
     * Volatile so a change made on one thread is seen by logging calls on other threads. Debug
     * output also needs debugEnabled to be true.
     */
    private static volatile boolean enabled = true;
    private static volatile boolean debugEnabled = false;
    private AppLogger2() {
    }

    @Deprecated
    public static void enable() {
        setEnabled(true);
    }

    @Deprecated
    public static void disable() {
        setEnabled(false);
    }

    public static void setDebugEnabled(boolean newDebugEnabled) {
        debugEnabled = newDebugEnabled;
    }

    public static void setEnabled(boolean newEnabled) {
        enabled = newEnabled;
    }

    public static void debug(String message, Object... args) {
        if (debugEnabled) {
            print(Log.DEBUG, null, message, args);
        }
    }

    public static void info(String message, Object... args) {
        print(Log.INFO, null, message, args);
    }

    public static void warn(String message, Object... args) {
        print(Log.WARN, null, message, args);
    }

    public static void error(String message, Object... args) {
        print(Log.ERROR, null, message, args);
    }

    public static void logThrowable(Throwable throwable) {
        // Passes no arguments, so print skips formatting and uses the throwable's own message as
        // the first line.
        print(Log.ERROR, throwable, null);
    }

    public static void errorWithCause(Throwable throwable, String message, Object... args) {
        print(Log.ERROR, throwable, message, args);
    }

    private static void print(int level, Throwable throwable, String message,
                              Object... args) {
        if (!enabled) {
            return;
        }
        // Formatting runs only when arguments are given, so a message containing '%' is logged
        // as-is when called without arguments.
        if (args.length > 0) {
            message = String.format(message, args);
        }
        if (throwable != null) {
            // The result is the message (or the throwable's message when no message was given),
            // then a newline, then the stack trace.
            message = String.format(MESSAGE_FORMAT, message != null ? message
                    : throwable.getMessage(), Log.getStackTraceString(throwable));
        }
        Log.println(level, com.nostra13.universalimageloader.core.ImageLoader.TAG, message);
    }
}
