/*
 * Hosts a permission flow built from three fragments stacked in one container: a list fragment, a
 * tips fragment and a process fragment. Only the list fragment is shown at first, and
 * showProcessFragment and hideProcessFragment swap the visible fragment. The launching intent
 * carries either a list of AutoPermission entries or a single permission id, and onCreate passes
 * whichever is present to the list fragment. The static isResume flag tracks whether the screen is
 * in the foreground. Every close through finish() stops AccessibilityController and turns
 * RomMatchManager back on.
 */
package com.test.rommatch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.imusic.ringshow.accessibilitysuper.util.LogUtil;
import com.test.rommatch.R;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.entity.ResourceStrings;
import com.test.rommatch.fragment.PermissionListFragment;
import com.test.rommatch.fragment.PermissionProcessFragment;
import com.test.rommatch.fragment.PermissionTipsFragment;
import com.test.rommatch.util.AnalyticsReporter;
import com.test.rommatch.util.GuideToastHelper;
import com.test.rommatch.util.PreferenceHelper;
import com.test.rommatch.util.RomMatchManager;
import com.obraren.charge_obraren.StringDecoder;

import java.util.ArrayList;

import unnamed.AccessibilityController;

public class PermissionListActivity extends AppCompatActivity {
    private static final String PERMISSION_ID_KEY = StringDecoder.decode("");
    private static final String PERMISSION_LIST_KEY = StringDecoder.decode("");
    public static boolean isAutoToOnePermission = false;
    /**
     * Static, so it is shared by all instances. It starts as true, is cleared in onPause, and is
     * set again in onRestart and onResume.
     */
    private static boolean isResume = true;
    private boolean autuStart;
    /**
     * Read once from a boolean intent extra (default false) and exposed through isIgnoreLimmit().
     */
    private boolean ignoreLimmit;
    private PermissionListFragment mPermissionListFragment;
    private PermissionProcessFragment mPermissionProcessFragment;
    private PermissionTipsFragment mPermissionTipsFragment;
    private Runnable runnable;
    private boolean isStartRequstPermission;
    /**
     * Zero means no single permission was requested. It is read from the intent only when no list
     * extra is present.
     */
    private int mSinglePermissionId;
    private ArrayList<AutoPermission> mDataList;

    public PermissionListActivity() {
        this.mSinglePermissionId = 0;
        this.isStartRequstPermission = false;
        this.mDataList = new ArrayList<>();
    }

    public static boolean isResume() {
        return isResume;
    }

    /**
     * Returns RESULT_OK (-1) with the flag under ResourceStrings.TEXT_ONE; a back press passes
     * false.
     */
    public void back(final boolean b) {
        final Intent intent = new Intent();
        intent.putExtra(ResourceStrings.TEXT_ONE, b);
        this.setResult(-1, intent);
        this.finish();
    }

    @Override
    public void finish() {
        // Runs on every close, including back(), so accessibility work stops and RomMatchManager
        // is re-enabled however the screen ends.
        AccessibilityController.getInstance().stopAll();
        RomMatchManager.setEnabled(true);
        super.finish();
    }

    /**
     * Does nothing before the list fragment exists. After 500 ms the process fragment is hidden
     * only if the launch count is at least 2; with a count of 1 the current fragment stays as it
     * is.
     */
    public void handleStartAutoPermission() {
        if (this.mPermissionListFragment != null) {
            this.mPermissionListFragment.resetAllState();
            this.mPermissionListFragment.onClickRepair();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (PreferenceHelper.getLaunchCount() >= 2) {
                        hideProcessFragment();
                    }
                }
            }, 500L);
        }
    }

    public void hideProcessFragment() {
        // commitAllowingStateLoss avoids the IllegalStateException that a plain commit throws
        // after onSaveInstanceState, for example when the delayed runnable fires while the screen
        // is in the background, at the risk of losing the change.
        this.getSupportFragmentManager().beginTransaction().show(this.mPermissionListFragment).hide(this.mPermissionTipsFragment).hide(this.mPermissionProcessFragment).commitAllowingStateLoss();
    }

    public boolean isIgnoreLimmit() {
        return this.ignoreLimmit;
    }

    @Override
    public void onBackPressed() {
        this.back(false);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // 碎片每次按 intent 新建，旧的碎片不随状态恢复
        super.onCreate(null);
        this.setContentView(R.layout.activity_permission_list);
        this.ignoreLimmit = this.getIntent().getBooleanExtra(StringDecoder.decode(""), false);
        // A list extra takes priority over the single id. If neither is present, the id stays 0
        // and the list fragment gets an empty list.
        final ArrayList parcelableArrayListExtra = this.getIntent().getParcelableArrayListExtra(PermissionListActivity.PERMISSION_LIST_KEY);
        if (parcelableArrayListExtra != null) {
            this.mDataList.clear();
            this.mDataList.addAll(parcelableArrayListExtra);
        }
        else {
            this.mSinglePermissionId = this.getIntent().getIntExtra(PermissionListActivity.PERMISSION_ID_KEY, 0);
        }
        this.autuStart = true;
        // On a new instance this field is always null here, so all three fragments are created on
        // each onCreate.
        if (this.mPermissionListFragment == null) {
            if (this.mSinglePermissionId != 0) {
                this.mPermissionListFragment = PermissionListFragment.newInstance(this.mSinglePermissionId, true);
            }
            else {
                this.mPermissionListFragment = PermissionListFragment.newInstance(this.mDataList, true);
            }
            this.mPermissionTipsFragment = PermissionTipsFragment.newInstance(null, null);
            this.mPermissionProcessFragment = PermissionProcessFragment.newInstance(null, null);
            // All three fragments share R.id.content_layout, and the show and hide calls in the
            // same transaction leave only the list visible.
            final FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction().add(R.id.content_layout, this.mPermissionListFragment).add(R.id.content_layout, this.mPermissionTipsFragment).add(R.id.content_layout, this.mPermissionProcessFragment);
            fragmentTransaction.show(this.mPermissionListFragment).hide(this.mPermissionProcessFragment).hide(this.mPermissionTipsFragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
        AnalyticsReporter.trackStringPair(StringDecoder.decode(""), "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The flag is updated before the super call on pause and on resume, so it already holds
        // the new state when the log line reads it.
        PermissionListActivity.isResume = false;
        super.onPause();
        LogUtil.log(this.getClass().getSimpleName(), StringDecoder.decode("") + PermissionListActivity.isResume);
    }

    @Override
    protected void onRestart() {
        PermissionListActivity.isResume = true;
        super.onRestart();
    }

    @Override
    public void onRestoreInstanceState(final Bundle bundle, final PersistableBundle persistableBundle) {
        super.onRestoreInstanceState(bundle, persistableBundle);
    }

    @Override
    protected void onResume() {
        PermissionListActivity.isResume = true;
        super.onResume();
        LogUtil.log(this.getClass().getSimpleName(), StringDecoder.decode("") + PermissionListActivity.isResume);
        // Runs each time the screen comes back to the foreground, for example after the guide
        // screen, whose finish() schedules a toast through the same helper.
        GuideToastHelper.release();
    }

    @Override
    protected void onSaveInstanceState(final Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    public void setRunnable(final Runnable runnable) {
        this.runnable = runnable;
    }

    public void showProcessFragment() {
        this.getSupportFragmentManager().beginTransaction().hide(this.mPermissionListFragment).hide(this.mPermissionTipsFragment).show(this.mPermissionProcessFragment).commitAllowingStateLoss();
    }

    public void startRequstPermission() {
        this.isStartRequstPermission = true;
    }

    /**
     * Forwards both values to the process fragment and does nothing if that fragment has not been
     * created yet.
     */
    public void updatePercessEvent(final int n, final int n2) {
        if (this.mPermissionProcessFragment != null) {
            this.mPermissionProcessFragment.onPermissionEvent(n, n2);
        }
    }

    @Override
    protected void onRestoreInstanceState(final Bundle bundle) {
        super.onRestoreInstanceState(bundle);
    }
}
