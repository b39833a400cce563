/*
 * Holds one process-wide privacy-consent flag, kept volatile so a write on one thread is seen by
 * readers on any other.
 */
package unnamed;

/**
 * 进程内的应用状态标记
 */
public class AppFlags {

    private static volatile boolean privacyAgreed;

    public static void setPrivacyAgreed(boolean agreed) {
        privacyAgreed = agreed;
    }

    public static boolean isPrivacyAgreed() {
        return privacyAgreed;
    }
}
