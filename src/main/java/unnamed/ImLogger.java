/*
 * Static logging helpers around android.util.Log. debugLong and infoLong split a long string into
 * chunks of maxChunkLength characters. Each chunk is logged under the given tag with the chunk
 * index appended. The single-argument variants pass the fixed default tag to their tagged
 * counterparts.
 */
package unnamed;

import android.util.Log;

public class ImLogger {

    private static final String tag = "IMLog :";
    private static boolean isVerboseEnabled() { return true;}
    private static boolean isDebugEnabled() { return true;}
    private static boolean isInfoEnabled() { return true;}
    private static boolean isWarnEnabled() { return true;}
    private static boolean isErrorEnabled() { return true;}

    /**
     * Chunk size shared by debugLong and infoLong; it is a mutable static, so changing it affects
     * both.
     */
    private static int maxChunkLength = 2000;
    /**
     * For a 4500-character string it logs [0,2000) as tag0, [2000,4000) as tag1 and [4000,4500) as
     * tag2. At most 100 chunks are written, so characters past 200000 are not logged. An empty
     * string logs one empty chunk, and a null str throws at length().
     */
    public static void debugLong(String tag, String str) {
        int start = 0;
        int end = maxChunkLength;
        int length = str.length();
        for (int i = 0; i < 100; i++) {
            // The last, possibly shorter chunk ends at length rather than end, so substring never
            // runs past the string.
            if (length <= end) {
                Log.d(tag + i, str.substring(start, length));
                break;
            }
            //Log紀錄一片段
            Log.d(tag + i, str.substring(start, end));
            //指向下一片段頭
            start = end;
            //指向下一個maxChunkLength長度的片段, 尾巴
            end = end + maxChunkLength;
        }
    }
    /**
     * Same chunking as debugLong at info level; a string of exactly 2000 characters fits in the
     * single chunk tag0 because the check uses <=.
     */
    public static void infoLong(String tag, String str) {
        int start = 0;
        int end = maxChunkLength;
        int length = str.length();
        for (int i = 0; i < 100; i++) {
            if (length <= end) {
                Log.i(tag + i, str.substring(start, length));
                break;
            }
            //Log紀錄一片段
            Log.i(tag + i, str.substring(start, end));
            //指向下一片段頭
            start = end;
            //指向下一個maxChunkLength長度的片段, 尾巴
            end = end + maxChunkLength;
        }
    }

    /**
     * Passes the class's fixed default tag, which the tag parameter of warn shadows inside that
     * method.
     */
    public static void warnWithDefaultTag(String msg) {
        warn(tag, msg);
    }

    public static void warn(String tag, String msg) {
        if (! isWarnEnabled()) {
            return;
        }
    }

    public static void debug(String msg) {
        debugTagged(tag, msg);
    }

    public static void debugTagged(String tag, String msg) {
        if (! isDebugEnabled()) {
            return;
        }
    }

    public static void info(String msg) {
        infoTagged(tag, msg);
    }

    public static void infoTagged(String tag, String msg) {
        if (! isInfoEnabled()) {
            return;
        }
    }

    public static void error(String msg) {
        errorTagged(tag, msg);
    }

    public static void errorTagged(String tag, String msg) {
        if (! isErrorEnabled()) {
            return;
        }
    }

    public static void logThrowable(String tag, String msg, Throwable e) {
    }
    public static void logFatal(String tag, String msg) {
    }

    public static void logStackTrace(Throwable e) {
    }
}
