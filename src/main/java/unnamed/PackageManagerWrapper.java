/*
 * Extends the platform PackageManager so that each overridden public method hands its arguments
 * unchanged to the manager held in delegate and returns that manager's result as is. Apart from
 * delegate, no state is kept, and no method adds checks, caching or conversion. Return values,
 * nulls and NameNotFoundException therefore all come straight from the wrapped instance. A
 * subclass can override one method to change a single answer, while all other calls keep the
 * wrapped behaviour. SuppressLint("NewApi") hides the lint warning on the RequiresApi methods, so
 * callers must check the device API level before using them.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ChangedPackages;
import android.content.pm.FeatureInfo;
import android.content.pm.InstrumentationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.pm.SharedLibraryInfo;
import android.content.pm.VersionedPackage;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.UserHandle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.util.List;

/**
 * Forwards every call to the wrapped {@link PackageManager}.
 * Abstract: the platform classes also declare hidden abstract methods, which this wrapper does not forward.
 */
@SuppressLint("NewApi")
public abstract class PackageManagerWrapper extends PackageManager {

    /**
     * Assigned only in the constructor and never changed afterwards. Being public, it also lets
     * subclasses and outside code reach the wrapped manager directly, bypassing any override.
     */
    public final PackageManager delegate;

    /**
     * pm is stored without a null check, so a null argument only shows up as a
     * NullPointerException on the first forwarded call.
     */
    public PackageManagerWrapper(PackageManager pm) {
        delegate = pm;
    }

    /**
     * Nothing is recorded here, so later preferred-package queries read their state from the
     * delegate again.
     */
    @Override
    public void addPackageToPreferred(@NonNull String packageName) {
        delegate.addPackageToPreferred(packageName);
    }

    /**
     * The synchronous and asynchronous variants forward separately, so overriding one in a
     * subclass leaves the other going straight to the delegate.
     */
    @Override
    public boolean addPermission(@NonNull PermissionInfo permissionInfo) {
        return delegate.addPermission(permissionInfo);
    }

    @Override
    public boolean addPermissionAsync(@NonNull PermissionInfo permissionInfo) {
        return delegate.addPermissionAsync(permissionInfo);
    }

    /**
     * The nullable set array is passed on as the same reference, so the delegate sees exactly the
     * caller's array.
     */
    @Override
    public void addPreferredActivity(@NonNull IntentFilter filter, int match, @Nullable ComponentName[] set, @NonNull ComponentName activity) {
        delegate.addPreferredActivity(filter, match, set, activity);
    }

    /**
     * Only on API 26 (O) or later; on older devices the delegate has no such method and the call
     * fails at run time.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public boolean canRequestPackageInstalls() {
        return delegate.canRequestPackageInstalls();
    }

    /**
     * Both the input and the result arrays come directly from the caller and the delegate, with no
     * copy made here.
     */
    @Override
    public String[] canonicalToCurrentPackageNames(@NonNull String[] packageNames) {
        return delegate.canonicalToCurrentPackageNames(packageNames);
    }

    /**
     * The int is the delegate's own answer, such as PackageManager.PERMISSION_GRANTED or
     * PERMISSION_DENIED, returned without remapping.
     */
    @Override
    public int checkPermission(@NonNull String permissionName, @NonNull String packageName) {
        return delegate.checkPermission(permissionName, packageName);
    }

    /**
     * The uid overload and the package-name overload below forward separately, so a subclass must
     * override both to change signature checks fully.
     */
    @Override
    public int checkSignatures(int uid1, int uid2) {
        return delegate.checkSignatures(uid1, uid2);
    }

    @Override
    public int checkSignatures(@NonNull String packageName1, @NonNull String packageName2) {
        return delegate.checkSignatures(packageName1, packageName2);
    }

    /**
     * Only on API 26 (O) or later, like the other instant-app cookie methods below.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void clearInstantAppCookie() {
        delegate.clearInstantAppCookie();
    }

    @Override
    public void clearPackagePreferredActivities(@NonNull String packageName) {
        delegate.clearPackagePreferredActivities(packageName);
    }

    @Override
    public String[] currentToCanonicalPackageNames(@NonNull String[] packageNames) {
        return delegate.currentToCanonicalPackageNames(packageNames);
    }

    /**
     * The timeout extension and code are forwarded untouched, so their meaning and units are
     * whatever the delegate gives them.
     */
    @Override
    public void extendVerificationTimeout(int id, int verificationCodeAtTimeout, long millisecondsToDelay) {
        delegate.extendVerificationTimeout(id, verificationCodeAtTimeout, millisecondsToDelay);
    }

    /**
     * A NameNotFoundException from the delegate propagates unchanged. The ComponentName and Intent
     * overloads of banner, icon and logo each forward on their own.
     */
    @Override
    @Nullable
    public Drawable getActivityBanner(@NonNull ComponentName activityName) throws NameNotFoundException {
        return delegate.getActivityBanner(activityName);
    }

    @Override
    @Nullable
    public Drawable getActivityBanner(@NonNull Intent intent) throws NameNotFoundException {
        return delegate.getActivityBanner(intent);
    }

    @Override
    @NonNull
    public Drawable getActivityIcon(@NonNull ComponentName activityName) throws NameNotFoundException {
        return delegate.getActivityIcon(activityName);
    }

    @Override
    @NonNull
    public Drawable getActivityIcon(@NonNull Intent intent) throws NameNotFoundException {
        return delegate.getActivityIcon(intent);
    }

    @Override
    @NonNull
    public ActivityInfo getActivityInfo(@NonNull ComponentName component, int flags) throws NameNotFoundException {
        return delegate.getActivityInfo(component, flags);
    }

    @Override
    @Nullable
    public Drawable getActivityLogo(@NonNull ComponentName activityName) throws NameNotFoundException {
        return delegate.getActivityLogo(activityName);
    }

    @Override
    @Nullable
    public Drawable getActivityLogo(@NonNull Intent intent) throws NameNotFoundException {
        return delegate.getActivityLogo(intent);
    }


    /**
     * The flags value reaches the delegate untouched, and the list returned is the delegate's own
     * object.
     */
    @Override
    @NonNull
    public List<PermissionGroupInfo> getAllPermissionGroups(int flags) {
        return delegate.getAllPermissionGroups(flags);
    }

    /**
     * The ApplicationInfo overload declares no checked exception, while the String overload below
     * can throw NameNotFoundException, because it must look the package up by name.
     */
    @Override
    @Nullable
    public Drawable getApplicationBanner(@NonNull ApplicationInfo info) {
        return delegate.getApplicationBanner(info);
    }

    @Override
    @Nullable
    public Drawable getApplicationBanner(@NonNull String packageName) throws NameNotFoundException {
        return delegate.getApplicationBanner(packageName);
    }

    /**
     * The enabled-state code comes straight from the delegate, with no mapping here.
     */
    @Override
    public int getApplicationEnabledSetting(@NonNull String packageName) {
        return delegate.getApplicationEnabledSetting(packageName);
    }

    @Override
    @NonNull
    public Drawable getApplicationIcon(@NonNull ApplicationInfo info) {
        return delegate.getApplicationIcon(info);
    }

    @Override
    @NonNull
    public Drawable getApplicationIcon(@NonNull String packageName) throws NameNotFoundException {
        return delegate.getApplicationIcon(packageName);
    }

    @Override
    @Nullable
    public Drawable getApplicationLogo(@NonNull ApplicationInfo info) {
        return delegate.getApplicationLogo(info);
    }

    @Override
    @Nullable
    public Drawable getApplicationLogo(@NonNull String packageName) throws NameNotFoundException {
        return delegate.getApplicationLogo(packageName);
    }

    /**
     * Only on API 26 (O) or later. A null result from the delegate is returned as is, so callers
     * must handle null.
     */
    @Override
    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.O)
    public ChangedPackages getChangedPackages(int sequenceNumber) {
        return delegate.getChangedPackages(sequenceNumber);
    }

    @Override
    public int getComponentEnabledSetting(@NonNull ComponentName componentName) {
        return delegate.getComponentEnabledSetting(componentName);
    }

    @Override
    @NonNull
    public Drawable getDefaultActivityIcon() {
        return delegate.getDefaultActivityIcon();
    }

    /**
     * appInfo may be null and is passed on unchanged, so the delegate decides how to resolve the
     * package.
     */
    @Override
    @Nullable
    public Drawable getDrawable(@NonNull String packageName, int resource, @Nullable ApplicationInfo appInfo) {
        return delegate.getDrawable(packageName, resource, appInfo);
    }

    /**
     * Both installed-app queries below return the delegate's lists directly, and nothing here
     * filters or caches them.
     */
    @Override
    @NonNull
    public List<ApplicationInfo> getInstalledApplications(int flags) {
        return delegate.getInstalledApplications(flags);
    }

    @Override
    @NonNull
    public List<PackageInfo> getInstalledPackages(int flags) {
        return delegate.getInstalledPackages(flags);
    }

    @Override
    @Nullable
    public String getInstallerPackageName(@NonNull String packageName) {
        return delegate.getInstallerPackageName(packageName);
    }

    /**
     * Returns the delegate's byte array reference, so changes by the caller act on that same
     * array.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    @NonNull
    public byte[] getInstantAppCookie() {
        return delegate.getInstantAppCookie();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public int getInstantAppCookieMaxBytes() {
        return delegate.getInstantAppCookieMaxBytes();
    }

    @Override
    @NonNull
    public InstrumentationInfo getInstrumentationInfo(@NonNull ComponentName className, int flags) throws NameNotFoundException {
        return delegate.getInstrumentationInfo(className, flags);
    }

    /**
     * A null result, for example when the package has no launch activity, is returned as is.
     */
    @Override
    @Nullable
    public Intent getLaunchIntentForPackage(@NonNull String packageName) {
        return delegate.getLaunchIntentForPackage(packageName);
    }

    @Override
    @Nullable
    public Intent getLeanbackLaunchIntentForPackage(@NonNull String packageName) {
        return delegate.getLeanbackLaunchIntentForPackage(packageName);
    }

    @Override
    @Nullable
    public String getNameForUid(int uid) {
        return delegate.getNameForUid(uid);
    }

    /**
     * The single-argument overload has no API restriction, while the flags overload below needs
     * API 24 (N).
     */
    @Override
    public int[] getPackageGids(@NonNull String packageName) throws NameNotFoundException {
        return delegate.getPackageGids(packageName);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public int[] getPackageGids(@NonNull String packageName, int flags) throws NameNotFoundException {
        return delegate.getPackageGids(packageName, flags);
    }

    /**
     * Only the VersionedPackage form of getPackageInfo is forwarded in this class, and it needs
     * API 26 (O).
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public PackageInfo getPackageInfo(@NonNull VersionedPackage versionedPackage, int flags) throws NameNotFoundException {
        return delegate.getPackageInfo(versionedPackage, flags);
    }

    @Override
    @NonNull
    public PackageInstaller getPackageInstaller() {
        return delegate.getPackageInstaller();
    }

    /**
     * Needs API 24 (N). A NameNotFoundException for an unknown package propagates unchanged.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public int getPackageUid(@NonNull String packageName, int flags) throws NameNotFoundException {
        return delegate.getPackageUid(packageName, flags);
    }

    /**
     * A null array from the delegate is passed through, so callers must check for it.
     */
    @Override
    @Nullable
    public String[] getPackagesForUid(int uid) {
        return delegate.getPackagesForUid(uid);
    }

    @Override
    @NonNull
    public List<PackageInfo> getPackagesHoldingPermissions(@NonNull String[] permissions, int flags) {
        return delegate.getPackagesHoldingPermissions(permissions, flags);
    }

    @Override
    @NonNull
    public PermissionGroupInfo getPermissionGroupInfo(@NonNull String groupName, int flags) throws NameNotFoundException {
        return delegate.getPermissionGroupInfo(groupName, flags);
    }

    @Override
    public PermissionInfo getPermissionInfo(@NonNull String permissionName, int flags) throws NameNotFoundException {
        return delegate.getPermissionInfo(permissionName, flags);
    }

    /**
     * outFilters and outActivities are filled in place by the delegate, and the int it returns
     * comes back unchanged.
     */
    @Override
    public int getPreferredActivities(@NonNull List<IntentFilter> outFilters, @NonNull List<ComponentName> outActivities, @Nullable String packageName) {
        return delegate.getPreferredActivities(outFilters, outActivities, packageName);
    }

    @Override
    @NonNull
    public List<PackageInfo> getPreferredPackages(int flags) {
        return delegate.getPreferredPackages(flags);
    }

    @Override
    @NonNull
    public ProviderInfo getProviderInfo(@NonNull ComponentName componentName, int flags) throws NameNotFoundException {
        return delegate.getProviderInfo(componentName, flags);
    }

    @Override
    @NonNull
    public ActivityInfo getReceiverInfo(@NonNull ComponentName componentName, int flags) throws NameNotFoundException {
        return delegate.getReceiverInfo(componentName, flags);
    }

    /**
     * All three resource lookups below return the delegate's Resources object, and each can throw
     * NameNotFoundException.
     */
    @Override
    @NonNull
    public Resources getResourcesForActivity(@NonNull ComponentName activityName) throws NameNotFoundException {
        return delegate.getResourcesForActivity(activityName);
    }

    @Override
    @NonNull
    public Resources getResourcesForApplication(@NonNull ApplicationInfo app) throws NameNotFoundException {
        return delegate.getResourcesForApplication(app);
    }

    @Override
    @NonNull
    public Resources getResourcesForApplication(@NonNull String appPackageName) throws NameNotFoundException {
        return delegate.getResourcesForApplication(appPackageName);
    }

    @Override
    @NonNull
    public ServiceInfo getServiceInfo(@NonNull ComponentName componentName, int flags) throws NameNotFoundException {
        return delegate.getServiceInfo(componentName, flags);
    }

    /**
     * Needs API 26 (O). The list returned is the delegate's own, with no copy.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    @NonNull
    public List<SharedLibraryInfo> getSharedLibraries(int flags) {
        return delegate.getSharedLibraries(flags);
    }

    @Override
    @NonNull
    public FeatureInfo[] getSystemAvailableFeatures() {
        return delegate.getSystemAvailableFeatures();
    }

    @Override
    @Nullable
    public String[] getSystemSharedLibraryNames() {
        return delegate.getSystemSharedLibraryNames();
    }

    /**
     * getText and getXml below both accept a null appInfo and pass it on to the delegate.
     */
    @Override
    @Nullable
    public CharSequence getText(@NonNull String packageName, int resId, @Nullable ApplicationInfo appInfo) {
        return delegate.getText(packageName, resId, appInfo);
    }

    /**
     * badgeLocation may be null, and the density value goes through unchanged.
     */
    @Override
    @NonNull
    public Drawable getUserBadgedDrawableForDensity(@NonNull Drawable drawable, @NonNull UserHandle user, @Nullable Rect badgeLocation, int badgeDensity) {
        return delegate.getUserBadgedDrawableForDensity(drawable, user, badgeLocation, badgeDensity);
    }

    @Override
    @NonNull
    public Drawable getUserBadgedIcon(@NonNull Drawable drawable, @NonNull UserHandle user) {
        return delegate.getUserBadgedIcon(drawable, user);
    }

    @Override
    @NonNull
    public CharSequence getUserBadgedLabel(@NonNull CharSequence label, @NonNull UserHandle user) {
        return delegate.getUserBadgedLabel(label, user);
    }

    @Override
    @Nullable
    public XmlResourceParser getXml(@NonNull String packageName, int resId, @Nullable ApplicationInfo appInfo) {
        return delegate.getXml(packageName, resId, appInfo);
    }

    /**
     * The name-only overload has no API restriction, while the versioned overload below needs API
     * 24 (N).
     */
    @Override
    public boolean hasSystemFeature(@NonNull String featureName) {
        return delegate.hasSystemFeature(featureName);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public boolean hasSystemFeature(@NonNull String name, int version) {
        return delegate.hasSystemFeature(name, version);
    }

    /**
     * Both instant-app checks below need API 26 (O). The no-argument form asks about the
     * delegate's own app.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public boolean isInstantApp() {
        return delegate.isInstantApp();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public boolean isInstantApp(@NonNull String packageName) {
        return delegate.isInstantApp(packageName);
    }

    /**
     * Needs API 23 (M) and returns the delegate's answer without change.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public boolean isPermissionRevokedByPolicy(@NonNull String permission, @NonNull String packageName) {
        return delegate.isPermissionRevokedByPolicy(permission, packageName);
    }

    @Override
    public boolean isSafeMode() {
        return delegate.isSafeMode();
    }

    /**
     * Each query below forwards the Intent and flags unchanged and returns the delegate's list
     * object, so any filtering has to be done by the caller or by a subclass override.
     */
    @Override
    @NonNull
    public List<ResolveInfo> queryBroadcastReceivers(@NonNull Intent intent, int flags) {
        return delegate.queryBroadcastReceivers(intent, flags);
    }

    @Override
    @NonNull
    public List<ProviderInfo> queryContentProviders(@Nullable String processName, int uid, int flags) {
        return delegate.queryContentProviders(processName, uid, flags);
    }

    @Override
    @NonNull
    public List<InstrumentationInfo> queryInstrumentation(@NonNull String targetPackage, int flags) {
        return delegate.queryInstrumentation(targetPackage, flags);
    }

    @Override
    @NonNull
    public List<ResolveInfo> queryIntentActivities(@NonNull Intent intent, int flags) {
        return delegate.queryIntentActivities(intent, flags);
    }

    /**
     * caller and specifics may be null and are handed on as given.
     */
    @Override
    @NonNull
    public List<ResolveInfo> queryIntentActivityOptions(@Nullable ComponentName caller, @Nullable Intent[] specifics, @NonNull Intent intent, int flags) {
        return delegate.queryIntentActivityOptions(caller, specifics, intent, flags);
    }

    @Override
    @NonNull
    public List<ResolveInfo> queryIntentContentProviders(@NonNull Intent intent, int flags) {
        return delegate.queryIntentContentProviders(intent, flags);
    }

    @Override
    @NonNull
    public List<ResolveInfo> queryIntentServices(@NonNull Intent intent, int flags) {
        return delegate.queryIntentServices(intent, flags);
    }

    /**
     * A NameNotFoundException for an unknown group propagates to the caller.
     */
    @Override
    @NonNull
    public List<PermissionInfo> queryPermissionsByGroup(@NonNull String group, int flags) throws NameNotFoundException {
        return delegate.queryPermissionsByGroup(group, flags);
    }

    @Override
    public void removePackageFromPreferred(@NonNull String packageName) {
        delegate.removePackageFromPreferred(packageName);
    }

    @Override
    public void removePermission(@NonNull String permissionName) {
        delegate.removePermission(permissionName);
    }

    /**
     * Each resolve method below returns the delegate's result, including null when nothing
     * matches.
     */
    @Override
    @Nullable
    public ResolveInfo resolveActivity(@NonNull Intent intent, int flags) {
        return delegate.resolveActivity(intent, flags);
    }

    @Override
    @Nullable
    public ProviderInfo resolveContentProvider(@NonNull String name, int flags) {
        return delegate.resolveContentProvider(name, flags);
    }

    @Override
    @Nullable
    public ResolveInfo resolveService(@NonNull Intent intent, int flags) {
        return delegate.resolveService(intent, flags);
    }

    /**
     * Needs API 26 (O). The category hint value reaches the delegate untouched.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void setApplicationCategoryHint(@NonNull String packageName, int categoryHint) {
        delegate.setApplicationCategoryHint(packageName, categoryHint);
    }

    /**
     * newState and flags are passed on as given, so their validation is done by the delegate.
     */
    @Override
    public void setApplicationEnabledSetting(@NonNull String packageName, int newState, int flags) {
        delegate.setApplicationEnabledSetting(packageName, newState, flags);
    }

    @Override
    public void setComponentEnabledSetting(@NonNull ComponentName componentName, int newState, int flags) {
        delegate.setComponentEnabledSetting(componentName, newState, flags);
    }

    @Override
    public void setInstallerPackageName(@NonNull String targetPackage, @Nullable String installerPackageName) {
        delegate.setInstallerPackageName(targetPackage, installerPackageName);
    }

    /**
     * Needs API 26 (O). A null cookie is passed on unchanged.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void updateInstantAppCookie(@Nullable byte[] cookie) {
        delegate.updateInstantAppCookie(cookie);
    }

    /**
     * The install id and verification code are forwarded with no check.
     */
    @Override
    public void verifyPendingInstall(int id, int verificationCode) {
        delegate.verifyPendingInstall(id, verificationCode);

    }

}
