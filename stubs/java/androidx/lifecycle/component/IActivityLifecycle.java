// Stand-in for the plugin framework's activity-lifecycle proxy interface (not an AndroidX artifact;
// the plugin framework is not available). Only the members the host activities call.
package androidx.lifecycle.component;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

public interface IActivityLifecycle {

    void setActivity(Activity activity);

    void finish();

    Resources getResources(Resources hostResources);

    boolean onBackPressed();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onAttachedToWindow();

    void onCreate(Bundle savedInstanceState);

    void onDestroy();

    void onDetachedFromWindow();

    void onNewIntent(Intent intent);

    void onPause();

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onRestart();

    void onRestoreInstanceState(Bundle savedInstanceState);

    void onResume();

    void onSaveInstanceState(Bundle outState);

    void onStart();

    void onStop();

    void onWindowFocusChanged(boolean hasFocus);
}
