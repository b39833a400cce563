package unnamed;

/**
 * 应用内引导的控制（供各触发模块使用）
 */
public interface GuideController {

    boolean isIdle();

    boolean isForceClosed();

    AdRequestConfig getResponse();

    GuideDetail check();

    void tryInstall(boolean forceInstall);
}
