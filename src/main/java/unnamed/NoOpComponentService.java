/*
 * IComponentService implementation in which every method does nothing with its arguments: void
 * methods have empty bodies, boolean queries return false, and the Application, string and version
 * getters return null. No field exists, so no call changes what any later call returns.
 */
package unnamed;

import android.app.Application;

import com.tt.union.IComponentService;

public class NoOpComponentService implements IComponentService {
    /**
     * Returns null, so any caller that uses the Application without a null check will fail.
     */
    @Override
    public Application getApplication() {
        return null;
    }

    /**
     * Both init overloads ignore every argument, and isInitialized still returns false after
     * either one.
     */
    @Override
    public void init(Application app, String boxId, String appToken, String channel, boolean isDebug, int sdkVersion) {

    }

    @Override
    public void init(Application application, String adId, String appToken, boolean isDebug, int sdkVersion) {

    }

    @Override
    public void setPreInit(boolean preInit) {

    }

    @Override
    public void registerCallbacks(Application app) {

    }

    @Override
    public void setTestHandler(ITestHandler handler) {

    }

    @Override
    public void setAutoStartHandler(IAutoStartHandler handler) {

    }

    @Override
    public void setShownCountHandler(IShownCountHandler handler) {

    }

    @Override
    public void updateTestMode(boolean testMode) {

    }

    /**
     * Stays false even after updateTestMode(true), because no state is stored.
     */
    @Override
    public boolean isTestMode() {
        return false;
    }

    @Override
    public void setTimeTaskHandler(ITimeTaskHandler handler) {

    }

    /**
     * Each is/set pair here shares no field: the getter returns false whatever value was passed to
     * the setter.
     */
    @Override
    public boolean isSysShowSplashAd() {
        return false;
    }

    @Override
    public void setSysShowSplashAd(boolean value) {

    }

    @Override
    public boolean isSysShowFlowAD() {
        return false;
    }

    @Override
    public void setSysShowFlowAD(boolean value) {

    }

    @Override
    public boolean isSysCloseOldStyle() {
        return false;
    }

    @Override
    public void setSysCloseOldStyle(boolean value) {

    }

    @Override
    public void useCustomLockScreenStyle() {

    }

    @Override
    public void setIsInstallGuideEnable(boolean isInstallGuideEnable) {

    }

    @Override
    public void setUnlockOldStyle(boolean unlockOldStyle) {

    }

    @Override
    public boolean isNewSceneOSEnable() {
        return false;
    }

    @Override
    public void setNewSceneOSEnable(boolean isNewSceneJoEnable) {

    }

    @Override
    public boolean isOAEnabled() {
        return false;
    }

    @Override
    public void setOAEnabled(boolean isOAEnabled) {

    }

    @Override
    public boolean isIsHalfTimes() {
        return false;
    }

    @Override
    public void setIsHalfTimes(boolean isHalfTimes) {

    }

    /**
     * Returns null rather than an empty string, even after setWallpaperServiceName.
     */
    @Override
    public String getWallpaperServiceName() {
        return null;
    }

    @Override
    public void setWallpaperServiceName(String wallpaperServiceName) {

    }

    @Override
    public boolean isDoubleDelayInitTime() {
        return false;
    }

    @Override
    public void setIsDoubleDelayInitTime(boolean isDoubleDelayInitTime) {

    }

    @Override
    public boolean isDoubleIntervalWhenWallpaperServiceAlive() {
        return false;
    }

    @Override
    public void setIsDoubleIntervalWhenWallpaperServiceAlive(boolean isDoubleIntervalWhenWallpaperServiceAlive) {

    }

    @Override
    public void setRandomUrlEnable(boolean isRandomUrlEnable) {

    }

    @Override
    public void testPageResultReport() {

    }

    @Override
    public void setContentId(String cpId) {

    }

    /**
     * Returns null even after setContentId, since the value passed there is discarded.
     */
    @Override
    public String getContentId() {
        return null;
    }

    @Override
    public boolean isLogcatEnabled() {
        return false;
    }

    @Override
    public void setLogcatEnabled(boolean logcatEnabled) {

    }

    @Override
    public void setWriteLogFile(boolean isWriteLogFile) {

    }

    /**
     * Returns false even after setWriteLogFile(true).
     */
    @Override
    public boolean canWriteLogFile() {
        return false;
    }

    /**
     * Neither config request does anything, so no response or callback follows these calls.
     */
    @Override
    public void requestConfigForce(int sdkVersion) {

    }

    @Override
    public void requestConfigBySceneSdk() {

    }

    /**
     * Always false, so code waiting for initialization through this service never sees it
     * complete.
     */
    @Override
    public boolean isInitialized() {
        return false;
    }

    @Override
    public void setForegroundEnable(boolean isDelay) {

    }

    /**
     * Returns null, so callers that display or compare the version must check for null first.
     */
    @Override
    public String getVersion() {
        return null;
    }
}
