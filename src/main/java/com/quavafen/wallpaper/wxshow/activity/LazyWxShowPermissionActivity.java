/*
 * Guides the user through three permissions shown as selectable rows: floating window, lock screen
 * display and background start. Tapping an unselected row sets a flag, records analytics and opens
 * the matching settings screen. On return, onResume handles the flag that is set. For lock screen
 * and background, a NormalDialog asks the user, and confirming stores true in MMVK and selects the
 * row. The floating window row follows AccessibilityPermissionChecker, and leaving reports
 * RESULT_OK only when all three rows are selected.
 */
package com.quavafen.wallpaper.wxshow.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker;
import com.imusic.ringshow.accessibilitysuper.util.PermissionSettingsUtils;
import com.quavafen.wallpaper.R;
import com.quavafen.wallpaper.databinding.ActivityWxPermisisonBinding;
import com.quavafen.wallpaper.utils.AnalyticsTracker;
import com.quavafen.wallpaper.utils.MMVK;
import com.quavafen.wallpaper.utils.OverlayPermissionHelper;
import com.quavafen.wallpaper.view.ActionTracker;
import com.quavafen.wallpaper.view.dialog.NormalDialog;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.base.utils.thread.ThreadUtils;

import unnamed.DeviceTypeUtils;
import unnamed.LifecycleListener;

/**
 * 壁纸秀权限开启页面
 */
@Route(path = "/wallpaper/wxShowPermission")
public class LazyWxShowPermissionActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Each flag records which settings screen was opened, so the next onResume knows what to
     * handle; each is reset once handled, so the prompt appears once per trip.
     */
    private boolean isClickLockscreen = false;
    private boolean isClickBackground = false;
    private boolean isClickFloatWindow = false;
    /**
     * Set in onCreate before initView; every handler relies on it being non-null.
     */
    private ActivityWxPermisisonBinding binding;


    private void initView() {
        binding.commonTitleBar.setLeftClickListener(v -> {
            onBackPressed();
        });
        binding.cbFloatWindow.setOnClickListener(this);
        binding.cbLockscreen.setOnClickListener(this);
        binding.cbBackground.setOnClickListener(this);
        // The alert text is assembled around the app name and then parsed as HTML, so any markup
        // in the combined string is rendered as styled text.
        String content = StringDecoder.decode("") + getString(R.string.app_name) + StringDecoder.decode("");
        Spanned sp;
        // The two-argument fromHtml exists from API 24; older devices use the deprecated
        // one-argument form, which FROM_HTML_MODE_LEGACY matches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            sp = Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY);
        } else {
            sp = Html.fromHtml(content);
        }
        binding.tvAlert.setText(sp);
    }

    @Override
    public void onBackPressed() {
        // Without setResult the activity finishes with the default RESULT_CANCELED, so a caller
        // sees success only when all three rows are selected.
        if (binding.cbFloatWindow.isSelected()
                && binding.cbBackground.isSelected()
                && binding.cbLockscreen.isSelected()) {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cb_background) {
            // Tapping an already selected row calls toast and opens no settings screen; the other
            // two rows behave the same way.
            if (binding.cbBackground.isSelected()) {
                toast();
                return;
            }
            AnalyticsTracker.trackStringPairEvent(StringDecoder.decode(""), StringDecoder.decode(""));
            isClickBackground = true;
            openPermissionSettiong();
        } else if (v.getId() == R.id.cb_float_window) {
            if (binding.cbFloatWindow.isSelected()) {
                toast();
                return;
            }
            AnalyticsTracker.trackStringPairEvent(StringDecoder.decode(""), StringDecoder.decode(""));
            isClickFloatWindow = true;
            OverlayPermissionHelper.requestOverlayPermission(this, 30001);
            // The guide is started after 500 ms on tablets and 1500 ms otherwise; any exception
            // from starting it is swallowed, leaving just the overlay request.
            ThreadUtils.runInUIThreadDelayed(() -> {
                try {
                    PermissionGuideDialog.startActivity(LazyWxShowPermissionActivity.this);
                } catch (Exception exception) {

                }
            }, DeviceTypeUtils.isTablet() ? 500 : 1500);
        } else if (v.getId() == R.id.cb_lockscreen) {
            if (binding.cbLockscreen.isSelected()) {
                toast();
                return;
            }
            AnalyticsTracker.trackStringPairEvent(StringDecoder.decode(""), StringDecoder.decode(""));
            isClickLockscreen = true;
            openLockscreenSetting();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        binding = ActivityWxPermisisonBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AnalyticsTracker.trackStringMarkEvent(StringDecoder.decode(""));
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each dialog branch returns early and skips the row refresh at the end, so the row keeps
        // its old state until the user confirms or a later resume reloads it.
        if (isClickLockscreen) {//锁屏显示回来处理
            NormalDialog normalDialog = new NormalDialog(this);
            normalDialog.setTitle(StringDecoder.decode(""));
            normalDialog.setButton1(StringDecoder.decode(""));
            normalDialog.setButton2(StringDecoder.decode(""));

            normalDialog.addButtonListener(new LifecycleListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onStop() {//在去设置了
                    // Confirming both selects the row and stores the answer, so the refresh on
                    // later resumes, which reads MMVK, keeps it selected.
                    binding.cbLockscreen.setSelected(true);
                    MMVK.INSTANCE.putBoolean(StringDecoder.decode(""), true);
                    AnalyticsTracker.trackTwoValueEvent(StringDecoder.decode(""), StringDecoder.decode(""));

                }

                @Override
                public void onReset() {//退出
                    // Cancelling only logs; the row and the stored value are left as they were.
                    AnalyticsTracker.trackTwoValueEvent(StringDecoder.decode(""), StringDecoder.decode(""));

                }
            });
            normalDialog.show();
            // Cleared so a later resume, such as returning from another app, does not show the
            // dialog again.
            isClickLockscreen = false;
            return;
        }

        if (isClickBackground) {//后台启动回来处理
            NormalDialog normalDialog = new NormalDialog(this);
            normalDialog.setTitle(StringDecoder.decode(""));
            normalDialog.setButton1(StringDecoder.decode(""));
            normalDialog.setButton2(StringDecoder.decode(""));

            normalDialog.addButtonListener(new LifecycleListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onStop() {//在去设置了
                    binding.cbBackground.setSelected(true);
                    MMVK.INSTANCE.putBoolean(StringDecoder.decode(""), true);
                    AnalyticsTracker.trackTwoValueEvent(StringDecoder.decode(""), StringDecoder.decode(""));

                }

                @Override
                public void onReset() {
                    AnalyticsTracker.trackTwoValueEvent(StringDecoder.decode(""), StringDecoder.decode(""));

                }
            });
            normalDialog.show();
            isClickBackground = false;
            return;
        }
        if (isClickFloatWindow) {
            // The live floating-window state is read here only to log whether this trip to
            // settings enabled it.
            boolean isSelect = AccessibilityPermissionChecker.isFloatWindowEnabled(this);
            AnalyticsTracker.trackTwoValueEvent(StringDecoder.decode(""), StringDecoder.decode(isSelect ? "" : ""));
            isClickFloatWindow = false;
        }

        // The floating window row follows the live system check, while the other two rows reflect
        // only the answers stored in MMVK.
        binding.cbFloatWindow.setSelected(AccessibilityPermissionChecker.isFloatWindowEnabled(this));
        binding.cbLockscreen.setSelected(MMVK.INSTANCE.getBoolean(StringDecoder.decode("")));
        binding.cbBackground.setSelected(MMVK.INSTANCE.getBoolean(StringDecoder.decode("")));


    }

    /**
     * 打开权限设置界面
     */
    private void openPermissionSettiong() {
        // Both this helper and openLockscreenSetting make the same call with the same arguments;
        // the two rows differ only in which flag and dialog follow.
        PermissionSettingsUtils.openSettings(LazyWxShowPermissionActivity.this, getPackageName(), true);
    }

    /**
     * 设置锁屏界面显示
     */
    private void openLockscreenSetting() {
        PermissionSettingsUtils.openSettings(LazyWxShowPermissionActivity.this, getPackageName(), true);
    }

    /**
     * Called when an already selected row is tapped; it passes a single string to
     * ActionTracker.record.
     */
    public void toast() {
        ActionTracker.record(StringDecoder.decode(""));
    }
}
