/*
 * Settings screen whose rows are shown or hidden according to a SettingBean passed in the launch
 * intent under SETTING_CONFIG, with all-visible defaults when none is given. onCreate reads the
 * stored push-notification flag, loads the bean, binds the views and then applies visibility, in
 * that order because applyVisibility needs both the bean and the bound views. Clicks are routed by
 * view id to page launches in FunctionEntrance or AppContextHolder, and the notification switch
 * flips, redraws and stores the flag.
 */
package com.xm.ark.support.functions.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.adcore.core.AppContextHolder;
import com.xm.ark.base.logout.LogoutUiStyle;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.FunctionEntrance;
import com.xm.ark.utils.StatusBarUtil;
import com.obraren.step_obraren.StringDecoder;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key under which callers pass a serializable SettingBean.
     */
    public static final String SETTING_CONFIG = StringDecoder.decode("");
    private ImageView backButton, notificationSwitch;
    private RelativeLayout notificationPanel, privacyPanel, userTermPanel, sdkListPanel, permissionPanel, rollbackPanel, feedbackPanel, userDataPanel;
    private TextView logoutAccountView;

    /**
     * 配置信息
     */
    private SettingBean settingBean;
    /**
     * 通知开关打开关闭标识缓存
     */
    private SharePrefenceUtils prefs;
    /**
     * Current push-notification state; starts from the stored value, false when absent, and is the
     * only value updateSwitchImage reads.
     */
    private boolean pushEnabled;

    /**
     * Index 0 is the on icon, index 1 the off icon.
     */
    private static int[] switchIcons = {R.mipmap.scenesdk_setting_switch_on, R.mipmap.scenesdk_setting_switch_off};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslate(this, false);
        setContentView(R.layout.sceneadsdk_support_activity_setting);
        // Preferences are opened with the global context from AppContextHolder rather than with
        // this activity.
        prefs = new SharePrefenceUtils(AppContextHolder.getContext(), StringDecoder.decode(""));
        pushEnabled = prefs.getBoolean(StringDecoder.decode(""), false);
        loadSettingBean();
        initView();
        applyVisibility();
    }

    private void loadSettingBean() {
        // A missing extra yields null, which is replaced by a fresh bean whose flags all default
        // to true, so every row is shown.
        settingBean = (SettingBean) getIntent().getSerializableExtra(SETTING_CONFIG);
        if (settingBean == null) {
            settingBean = new SettingBean();
        }
    }

    private void initView() {
        backButton = findViewById(R.id.setting_back);
        notificationPanel = findViewById(R.id.notification_panel);
        privacyPanel = findViewById(R.id.privacy_panel);
        userTermPanel = findViewById(R.id.user_term_panel);
        sdkListPanel = findViewById(R.id.sdk_list_panel);
        permissionPanel = findViewById(R.id.permission_panel);
        rollbackPanel = findViewById(R.id.rollback_panel);
        feedbackPanel = findViewById(R.id.feedback_panel);
        logoutAccountView = findViewById(R.id.setting_logout_account);

        // Only the InfoClear logout style swaps the logout label text; other styles keep the text
        // from the layout.
        if (AppContextHolder.getLogoutUiStyle() == LogoutUiStyle.InfoClear) {
            logoutAccountView.setText(StringDecoder.decode(""));
        }

        notificationSwitch = findViewById(R.id.setting_open_notification);
        userDataPanel = findViewById(R.id.user_data_panel);

        backButton.setOnClickListener(this);
        privacyPanel.setOnClickListener(this);
        userTermPanel.setOnClickListener(this);
        sdkListPanel.setOnClickListener(this);
        permissionPanel.setOnClickListener(this);
        rollbackPanel.setOnClickListener(this);
        feedbackPanel.setOnClickListener(this);
        logoutAccountView.setOnClickListener(this);
        notificationSwitch.setOnClickListener(this);
        userDataPanel.setOnClickListener(this);

    }

    private void applyVisibility() {
        notificationPanel.setVisibility(settingBean.isShowPushMessage() ? View.VISIBLE : View.GONE);
        privacyPanel.setVisibility(settingBean.isShowPrivacy() ? View.VISIBLE : View.GONE);
        userTermPanel.setVisibility(settingBean.isShowUserTerm() ? View.VISIBLE : View.GONE);
        sdkListPanel.setVisibility(settingBean.isShowSDKList() ? View.VISIBLE : View.GONE);
        permissionPanel.setVisibility(settingBean.isShowPermission() ? View.VISIBLE : View.GONE);
        rollbackPanel.setVisibility(settingBean.isShowRollback() ? View.VISIBLE : View.GONE);
        feedbackPanel.setVisibility(settingBean.isShowFeedback() ? View.VISIBLE : View.GONE);
        logoutAccountView.setVisibility(settingBean.isShowLogoutAccount() ? View.VISIBLE : View.GONE);
        userDataPanel.setVisibility(settingBean.isUserDataList() ? View.VISIBLE : View.GONE);
        // The switch icon is set only when the notification row is visible; otherwise it keeps
        // whatever the layout declares.
        if(settingBean.isShowPushMessage()) {
            updateSwitchImage();
        }
    }

    private void updateSwitchImage() {
        notificationSwitch.setImageResource(pushEnabled ? switchIcons[0] : switchIcons[1]);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        // Every branch falls through to the tracking call at the end, so each click is reported,
        // including clicks with an unmatched id.
        if (id == R.id.setting_back) {
            finish();
        } else if (id == R.id.privacy_panel) {
            FunctionEntrance.launchPolicyPage(this);
        } else if (id == R.id.user_term_panel) {
            FunctionEntrance.launchAgreementPage(this);
        } else if (id == R.id.sdk_list_panel) {
            FunctionEntrance.relyThirdSDKPage(this);
        } else if (id == R.id.permission_panel) {
            FunctionEntrance.appPermissionsPage(this);
        } else if (id == R.id.rollback_panel) {
            AppContextHolder.openRollback(this);
        } else if (id == R.id.feedback_panel) {
            FunctionEntrance.launchUserFeedBackActivity(this);
        } else if (id == R.id.setting_logout_account) {
            // Logout is handed entirely to AppContextHolder with this activity as context.
            AppContextHolder.logoutAccount(this);
        } else if (id == R.id.setting_open_notification) {
            // The flag flips in memory first, the icon follows it, and then the new value is
            // written to preferences.
            pushEnabled = !pushEnabled;
            updateSwitchImage();
            prefs.putBoolean(StringDecoder.decode(""), pushEnabled);
        } else if (id == R.id.user_data_panel) {
            FunctionEntrance.launchUserDataList(this);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
