/*
 * Requests a set of runtime permissions through a helper activity that opens and closes without
 * animation, and reports the result to a PermissionCallback as (granted, denyAgain). request
 * answers at once with (true, false) below API 23 or when every permission is already held.
 * Otherwise it stores the callback in a static field and starts the activity with the permissions
 * as an extra. The activity asks only for the permissions still missing, passes the system result
 * to the callback, clears it and finishes. A later request replaces the stored callback before the
 * earlier one is answered.
 */
package com.xm.ark.adcore.web.appOffer.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class PermissionRequestActivity extends Activity {
    private static final String EXTRA_PERMISSIONS = StringDecoder.decode("");
    /**
     * Shared between the static request method and the activity instance, because the callback
     * cannot travel in the Intent.
     */
    private static PermissionCallback callback;

    public static void request(Context context, String[] permissions, PermissionCallback callback) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            callback.onResult(true, false);
            return; // SDK < 23 默认拥有权限
        }

        boolean hasPermission = true;
        // The loop does not stop early; one missing permission is enough to start the activity,
        // for example when two permissions are requested and one is granted.
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                hasPermission = false;
            }
        }
        if (hasPermission) {
            callback.onResult(true, false);
            return;
        }

        // Stored before startActivity, so it is already in place when the activity delivers a
        // result.
        PermissionRequestActivity.callback = callback;

        Intent intent = new Intent(context, PermissionRequestActivity.class);
        // NEW_TASK lets a non-Activity context such as an application context start the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putStringArray(EXTRA_PERMISSIONS, permissions);
        intent.putExtras(bundle);
        context.startActivity(intent);

        // The enter animation is suppressed only when the caller is an Activity, since only an
        // Activity can override its transition.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }

    private String[] permissions;

    // 权限请求码
    private final int REQUEST_CODE = 10000;

    /**
     * Rechecks in the activity, so only permissions still missing reach the system dialog; if all
     * were granted meanwhile, it reports success and closes.
     */
    private void requestMissingPermissions() {
        List<String> missingPermissions = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(p);
            }
        }

        if (!missingPermissions.isEmpty()) {
            String[] missingPermissionsArray = new String[missingPermissions.size()];
            missingPermissions.toArray(missingPermissionsArray);
            ActivityCompat.requestPermissions(this, missingPermissionsArray, REQUEST_CODE);
        } else {
            callback.onResult(true, false);
            finish();
        }
    }

    /**
     * Suppresses the exit animation on every finish path.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        // With a missing or empty extra, the activity closes without invoking the callback.
        if (permissions == null || permissions.length == 0) {
            finish();
            return;
        }

        requestMissingPermissions();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Other request codes are ignored, but the activity still finishes below.
        if (requestCode == REQUEST_CODE) {
            boolean denied = false;
            // One non-granted entry is enough to treat the whole request as denied.
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    denied = true;
                    break;
                }
            }

            if (denied) {
                if (callback != null) {
                    // 在勾选【不再询问】之前，每次申请权限时该返回值为 shouldShow=true。一旦勾选【不再询问】之后，该返回值为 shouldShow=false
                    boolean denyAgain = false;
                    // Example: CAMERA denied with a rationale still shown and STORAGE denied
                    // without one gives denyAgain = true.
                    for (int i = 0; i < permissions.length; i++) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED
                                && !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                            denyAgain = true;
                            break;
                        }
                    }
                    callback.onResult(false, denyAgain);
                    callback = null;
                }
            } else {
                if (callback != null) {
                    callback.onResult(true, false);
                    callback = null;
                }
            }
        }

        // Always closes after a result, whatever the request code or outcome.
        finish();
    }

    @Override
    @SensorsDataInstrumented
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
