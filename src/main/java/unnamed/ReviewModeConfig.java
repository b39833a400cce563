package unnamed;

/**
 * Whether the app shows its full content. While the server's ad switch is off (the app is in
 * store review) only the reduced content is shown.
 */
public final class ReviewModeConfig {

    public static final ReviewModeConfig instance = new ReviewModeConfig();

    private ReviewModeConfig() {
    }

    public static ReviewModeConfig getInstance() {
        return instance;
    }

    public boolean isFullMode() {
        return !AdConfig.isAdDisabled();
    }
}
