/*
 * Holds one process-wide boolean that starts false; it is volatile so a write on one thread is
 * seen by reads on others.
 */
package unnamed;

/**
 * 网页通知的一个状态标记
 */
public class StateFlag {

    private static volatile boolean flag;

    public static void set(boolean value) {
        flag = value;
    }

    public static boolean get() {
        return flag;
    }
}
