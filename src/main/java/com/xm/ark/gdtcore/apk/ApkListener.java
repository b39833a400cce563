/*
 * Receives the download-app state, as a GdtApkType.Type, once it is resolved and again when it
 * changes.
 */
package com.xm.ark.gdtcore.apk;

public interface ApkListener {

    void onApkTypeResolved(GdtApkType.Type type);

    void onApkTypeUpdated(GdtApkType.Type type);
}
