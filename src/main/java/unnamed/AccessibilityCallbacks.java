package unnamed;

/**
 * Callbacks of the accessibility guide (RomMatchManager.showAccessibilityGuide).
 */
public final class AccessibilityCallbacks {

    private AccessibilityCallbacks() {
    }

    /** Called when the accessibility guide ends. */
    public interface FinishCallback {
        /**
         * @param granted whether the accessibility service is on when the guide ends
         */
        void onFinish(boolean granted);
    }
}
