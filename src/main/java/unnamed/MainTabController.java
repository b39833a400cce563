/*
 * Drives the main screen's tabs and a few startup features for a MainView. The tab list is fetched
 * from ApiClient and stored as JSON in AppPrefs; if the fetch fails, the cached JSON is parsed on
 * a background thread. Either way, rendering is posted to the main thread, and the destroyed flag
 * is checked before posting and again when the post runs. buildTabFragments turns the beans into
 * fragments and records the positions of the mine, welfare and step tabs, which onTabSelected and
 * callers later use. start runs once per instance and also requests the sign count, pop-up
 * settings, feature flags, guide reward and float window; destroy drops the view and context,
 * which many later callbacks check.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.quavafen.stepaward.base.fragment.BaseFragment;
import com.quavafen.stepaward.base.utils.ToastUtils2;
import com.quavafen.stepaward.business.ab.floatwindow.FloatWindowABBean;
import com.quavafen.stepaward.business.ab.floatwindow.FloatWindowManager;
import com.quavafen.stepaward.business.net.bean.abtest.ABTestMyViewPopUpsInfo;
import com.quavafen.stepaward.business.net.bean.calendar.CalendarResponse;
import com.quavafen.stepaward.business.net.bean.guide.GuideRewardInfo;
import com.quavafen.stepaward.business.utils.LoginUtils;
import com.quavafen.stepaward.business.utils.SessionState;
import com.quavafen.stepaward.business.web.SceneSdkWebFragment;
import com.quavafen.stepaward.module.dialog.guide.GuideRewardUtils;
import com.quavafen.stepaward.module.dialog.sign.SignTimerController;
import com.quavafen.stepaward.module.fragment.EmptyFragment;
import com.quavafen.stepaward.module.fragment.IdiomFragment;
import com.quavafen.stepaward.module.fragment.KsVideoFragment;
import com.quavafen.stepaward.module.fuli.fragment.DynamicFuLiFragment;
import com.quavafen.stepaward.module.fuli.fragment.FuLiFragment;
import com.quavafen.stepaward.module.main.MainActivity;
import com.quavafen.stepaward.module.main.bean.MainTabBean;
import com.quavafen.stepaward.module.main.view.MainView;
import com.quavafen.stepaward.module.mine.AuroraMineFragment;
import com.quavafen.stepaward.module.mine.DropMineFragment;
import com.quavafen.stepaward.module.mine.FakeMineFragment;
import com.quavafen.stepaward.module.mine.HappyStepMineFragment;
import com.quavafen.stepaward.module.mine.MineFragment;
import com.quavafen.stepaward.module.mine.PocketStepMineFragment;
import com.quavafen.stepaward.module.mine.RainbowMineFragment;
import com.quavafen.stepaward.module.mine.SumMoreStepMineFragment;
import com.quavafen.stepaward.module.mine.TaurusMineFragment;
import com.quavafen.stepaward.module.mineSetting.SettingMineFragment;
import com.quavafen.stepaward.module.steppage.StepFragment;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.core.AppContextHolder;
import com.xm.ark.gdtcore.apk.ApkListener;
import com.xm.ark.gdtcore.apk.GdtApkManager;
import com.xm.ark.gdtcore.apk.GdtApkType;
import com.xm.ark.support.functions.wheel.WheelActivity1;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.utils.LogUtils2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class MainTabController implements Presenter {

    /**
     * Receives tab, float-button and shortcut updates; set to null by destroy, so callbacks that
     * arrive late must check it.
     */
    @Nullable
    private MainView tabView;
    @Nullable
    private Context context;
    private final AppPrefs prefs;
    /**
     * Set only by destroy; renderTabs and applyTabs read it so tab results that arrive after
     * teardown never reach the view.
     */
    private boolean destroyed;

    /**
     * Volatile, so a start call on another thread sees that startup has already run.
     */
    private volatile boolean started;
    /**
     * Set only when the cached list is parsed and is non-empty; a successful network load leaves
     * it as it was, and it is passed to updateTabView on each render.
     */
    private boolean hasTabs;
    /**
     * The three indices start at -1, meaning no such tab; buildTabFragments sets each one to a
     * position in the sorted bean list.
     */
    private int mineTabIndex = -1;
    private int fuliTabIndex = -1;
    private int stepTabIndex = -1;

    public MainTabController(Context context, MainView mainView) {
        this.context = context;
        this.prefs = new AppPrefs(context.getApplicationContext());
        this.tabView = mainView;
        this.destroyed = false;
    }


    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {
        // Setting the flag before clearing the view means a queued applyTabs returns early instead
        // of using the now-null view.
        destroyed = true;
        tabView = null;
        context = null;
    }

    public int getMineTabIndex() {
        return mineTabIndex;
    }

    public int getFuliTabIndex() {
        return fuliTabIndex;
    }

    public void start() {
        // A destroyed controller has a null context, so this also stops start from running after
        // destroy.
        if (context == null) return;
        if (started) return;
        started = true;
        // The startup requests are sent one after another without waiting, and their callbacks may
        // arrive in any order.
        refreshTabs(false);
        requestSignCount();
        requestPopUps();
        FeatureFlags.loadFlags();
        checkGuideReward();
        requestFloatWindow();
    }

    public void refreshTabs(boolean showError) {
        // Always asks for a render; showError only decides whether a failure also shows a toast.
        requestTabs(showError, true);
    }

    private void requestTabs(final boolean showError, final boolean refresh) {
        ApiClient.getTabs(new IResponse<List<MainTabBean>>() {
            @Override
            public void onSuccess(List<MainTabBean> tabList) {
                // The cached JSON is what loadCachedTabs parses when a later request fails.
                if (null != tabList && prefs != null) {
                    prefs.setStoredString(JSON.toJSONString(tabList));
                }
                if (refresh) {
                    // A list from the network is rendered without updating hasTabs, so the view
                    // gets whatever that flag last held.
                    renderTabs(tabList);
                }
            }

            @Override
            public void onFailure(String errCode, String msg) {
                // On failure, the last cached list is shown instead, whether or not the error
                // toast appears.
                loadTabsFromCache();
                if (showError) {
                    showNetworkError();
                }
            }
        });
    }

    private void showNetworkError() {
        ToastUtils2.show(context, StringDecoder.decode(""));
    }

    private void loadTabsFromCache() {
        // JSON parsing runs off the main thread; renderTabs posts the result back to the main
        // thread.
        BackgroundExecutor.runInBackground(this::loadCachedTabs);
    }

    private void loadCachedTabs() {
        if (prefs == null) return;
        String cache = prefs.getCachedString();
        // With no cache yet, a failed request leaves the tabs as they were.
        if (TextUtils.isEmpty(cache)) return;
        try {
            List<MainTabBean> list = JSON.parseArray(cache, MainTabBean.class);
            hasTabs = null != list && list.size() > 0;
            renderTabs(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void renderTabs(final List<MainTabBean> list) {
        // Checked here and again in applyTabs, because destroy can run between posting and the
        // moment the post runs.
        if (destroyed) return;
        BackgroundExecutor.runOnMain(() -> applyTabs(list));
    }

    private void applyTabs(List<MainTabBean> tabList) {
        if (destroyed) return;
        tabView.updateTabView(tabList, hasTabs);
    }

    @Deprecated
    public void requestCalendar() {
        if (prefs == null) return;
        if (!AdConfig.isAdDisabled() && !AdConfig.isPremium()) {
            ApiClient.requestCalendar(new IResponse<CalendarResponse>() {
                @Override
                public void onSuccess(CalendarResponse response) {
                    if (response == null) return;
                    boolean isShowCalendar = response.isShowCalendar();
                    boolean isMarkCalendar = response.isMarkCalendar();
                    boolean calendarPermission = prefs.getFlagFive();
                    final ArrayList<CalendarResponse.CalendarListBean> calendarList = (ArrayList<CalendarResponse.CalendarListBean>) response.getCalendarList();
                    if (calendarList != null) {
                        for (CalendarResponse.CalendarListBean bean : calendarList) {
                            AppEventRecorder.addKey(bean.getCalendarText());
                        }
                    }
                    if (isShowCalendar && !isMarkCalendar && calendarPermission) {
                        CalendarHelper.addReminder(context, StringDecoder.decode(""),
                                StringDecoder.decode(""));
                        AppEventRecorder.requestPermission(granted -> {
                            // The permission flag is cleared before the result is checked, so even
                            // a denial stops this prompt from being offered again.
                            prefs.setFlagFive(false);
                            if (!granted) return;
                            CalendarHelper.addReminder(context, StringDecoder.decode(""),
                                    StringDecoder.decode(""));
                            String calendarTime = response.getCalendarTime();
                            // 10:00 is the default when the time is missing or won't parse; a null
                            // time or a value without a second part throws inside the try, and the
                            // default is kept.
                            int hour = 10;
                            int minute = 0;
                            try {
                                String[] split = calendarTime.split(StringDecoder.decode(""));
                                hour = Integer.parseInt(split[0]);
                                minute = Integer.parseInt(split[1]);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (!granted || calendarList == null) return;
                            // Starts from now; each entry sets the hour and minute and then moves
                            // one day ahead, so entries fall at e.g. 10:00 today, 10:00 tomorrow,
                            // and so on. Seconds keep the current value.
                            Calendar calendar = Calendar.getInstance();
                            for (CalendarResponse.CalendarListBean bean : calendarList) {
                                calendar.set(Calendar.HOUR_OF_DAY, hour);
                                calendar.set(Calendar.MINUTE, minute);
                                AppEventRecorder.addRecord(context, bean.getCalendarText(), calendar.getTimeInMillis());
                                calendar.add(Calendar.DATE, 1);
                            }
                            ApiClient.reportCalendar(new IResponse<CalendarResponse>() {
                                @Override
                                public void onSuccess(CalendarResponse response) {
                                }

                                @Override
                                public void onFailure(String errCode, String msg) {
                                }
                            });
                        });
                    }
                }

                @Override
                public void onFailure(String errCode, String msg) {

                }
            });
        }
    }

    public void checkApkAndFinish() {
        // Finishing waits until the APK type is resolved; NO_APP finishes the activity normally,
        // and any other type calls trulyFinish. The cast requires the view to be MainActivity.
        GdtApkManager.registerListener(new ApkListener() {
            @Override
            public void onApkTypeResolved(GdtApkType.Type type) {
                if (tabView == null) {
                    return;
                }

                if (type == GdtApkType.Type.NO_APP) {
                    ((MainActivity) tabView).finish();
                } else {
                    tabView.trulyFinish();
                }
            }

            @Override
            public void onApkTypeUpdated(GdtApkType.Type type) {

            }
        });
    }

    public void requestFloatButton(String url) {
        // Returns early after destroy, and when ads are disabled or the user is premium.
        if (tabView == null || context == null) return;
        if (AdConfig.isAdDisabled() || AdConfig.isPremium()) return;
        FloatWindowManager manager = FloatWindowManager.getInstance();
        manager.requestBean(abBean -> handleFloatButtonUrl(manager, url, abBean));
    }

    public boolean ensureTabCache() {
        // Once-per-day check: the first call on a day records the date and returns false, and
        // later calls that same day return true.
        if (prefs.isToday()) {
            return true;
        }
        prefs.recordDate();
        return false;
    }

    public boolean isPlaceholderType(int type) {
        // Only types 5 and 6 count as placeholders.
        return type == 5 || type == 6;
    }

    public void updateShortcuts(Context context) {
        LogUtils2.debug(StringDecoder.decode("") + AdConfig.isAdDisabled() + StringDecoder.decode("") + AdConfig.isPremium());
        if (tabView == null) {
            return;
        }

        // Shortcuts are removed for users with ads disabled or premium; otherwise they are added
        // only if at least one was built.
        if (AdConfig.isAdDisabled() || AdConfig.isPremium()) {
            tabView.removeDynamicShortcuts();
        } else {
            List<ShortcutInfo> shortcuts = AppShortcuts.INSTANCE.buildShortcuts(context);
            if (!shortcuts.isEmpty()) {
                tabView.addDynamicShortcuts(shortcuts);
            }
        }
    }

    public boolean consumeNewUserFlag() {
        // When not logged in, returns false and leaves the stored flag set.
        if (!LoginUtils.isLoggedIn()) {
            return false;
        }
        // Read-and-clear: the stored value is returned once, and every later call returns false.
        boolean isNewUser = prefs.getFlagTwo();
        prefs.setFlagTwo(false);
        return isNewUser;
    }

    public void requestPopUps() {
        AbTestApi.getPopUpsInfo(new IResponse<ABTestMyViewPopUpsInfo>() {
            @Override
            public void onSuccess(ABTestMyViewPopUpsInfo response) {
                // The pop-up switch and its count are stored in one call; a failure keeps the
                // stored values.
                prefs.setFlagSixAndCount(response.isPopUps(), response.getNum());
            }

            @Override
            public void onFailure(String errCode, String msg) {
            }
        });
    }


    private void checkGuideReward() {
        LogUtils2.debug(StringDecoder.decode("") + AdConfig.isAdDisabled() + StringDecoder.decode("") + AdConfig.isPremium());
        // Skipped for users with ads disabled or premium, like the other ad-related features.
        if (AdConfig.isAdDisabled() || AdConfig.isPremium()) return;
        if (!GuideRewardUtils.isFinishGuide()) {
            LogUtils2.debug(StringDecoder.decode(""));
            // The dialog is shown before the reward request is sent, and the request's result is
            // ignored. The view must still be set, because it is not null-checked here.
            tabView.onGuideRewardDialog();
            ApiClient.requestGuideReward(new IResponse<GuideRewardInfo>() {
                @Override
                public void onSuccess(GuideRewardInfo response) {

                }

                @Override
                public void onFailure(String errCode, String msg) {

                }
            });
        }
    }


    public void requestFloatWindow() {
        if (context == null) return;
        if (AdConfig.isAdDisabled() || AdConfig.isPremium()) return;
        FloatWindowManager manager = FloatWindowManager.getInstance();
        // The manager is given a context before the AB bean is requested; checkFloatButton handles
        // the result.
        manager.init(context);
        manager.requestBean(abBean -> checkFloatButton(manager, abBean));
    }

    private void checkFloatButton(FloatWindowManager manager, FloatWindowABBean bean) {
        if (tabView == null) {
            return;
        }
        // A skipped bean leaves the button as it is; otherwise showing or hiding happens on the
        // main thread.
        if (!manager.isSkipped(bean)) {
            BackgroundExecutor.runOnMain(() -> showFloatButton(manager, bean));
        }
    }

    private void handleFloatButtonUrl(FloatWindowManager manager, String url, FloatWindowABBean bean) {
        if (manager.isSkipped(bean)) {
            return;
        }
        BackgroundExecutor.runOnMain(() -> updateFloatButton(manager, bean, url));
    }

    private void showFloatButton(FloatWindowManager manager, FloatWindowABBean bean) {
        // An enabled bean sets up the button with its times value; a disabled one hides it.
        if (manager.isEnabled(bean)) {
            tabView.initFloatBtn(bean.getTimes());
        } else {
            tabView.isShowFloatBtn(false);
        }
    }

    private void updateFloatButton(FloatWindowManager manager, FloatWindowABBean bean, String url) {
        // When the bean is disabled, the button's visibility is left unchanged.
        if (!manager.isEnabled(bean)) {
            return;
        }
        // The button is hidden when the URL matches the decoded constant and shown for any other
        // value; a null URL would throw here.
        boolean show = !url.equals(StringDecoder.decode(""));
        tabView.isShowFloatBtn(show);
    }

    public void requestSignCount() {
        ApiClient.requestSignCount(new IResponse<Integer>() {
            @Override
            public void onSuccess(Integer response) {
                // Stored in a shared static field for other screens; a failure resets it to 0.
                SessionState.signCount = response;
            }

            @Override
            public void onFailure(String errCode, String msg) {
                SessionState.signCount = 0;
            }
        });
    }

    public void onTabSelected(int position) {
        // True only when the selected position equals the welfare index; while that index is -1,
        // no valid position matches.
        SessionState.signTabVisible = (position == fuliTabIndex);
        SignTimerController.getInstance(context).setSignTabVisible(SessionState.signTabVisible);
    }

    public void exitApp() {
        // The first exit of the day goes through the APK check; later exits the same day finish
        // the activity directly.
        if (ensureTabCache() && tabView != null) {
            ((MainActivity) tabView).finish();
        } else {
            checkApkAndFinish();
        }
    }

    private void openWheelActivity(@Nullable Context context) {
        if (context == null) return;
        Intent intent = new Intent(context, WheelActivity1.class);
        context.startActivity(intent);
    }

    public boolean handleWheelTab(Context context, int id) {
        // Only id 6 is handled here: it opens the wheel activity and reports the tab as consumed.
        if (id == 6) {
            openWheelActivity(context);
            return true;
        }
        return false;
    }

    @Nullable
    public ArrayList<BaseFragment> buildTabFragments(@Nullable List<MainTabBean> list) {
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        // A null list gives null rather than an empty list.
        if (null == list) return null;
        // Sorts the caller's list in place by ascending getIndex; every recorded tab index refers
        // to this sorted order.
        Collections.sort(list, (o1, o2) -> {
            if (o1 != null && o2 != null && o1.getIndex() > o2.getIndex()) {
                return 1;
            }
            return -1;
        });
        // The recorded indices use i, the position in the sorted bean list, not the number of
        // fragments added so far.
        for (int i = 0; i < list.size(); i++) {
            BaseFragment fragment;
            Bundle bundle = new Bundle();
            MainTabBean mainTabBean = list.get(i);
            int type = mainTabBean.getType();
            // Type 1 tabs are native screens chosen by id. Ids 0 and 31 set the welfare index, 3,
            // 8 and 20 set the mine index, and 7 sets the step index; if several beans match, the
            // last one wins. An unlisted id gives no fragment.
            if (type == 1) {
                int id = mainTabBean.getId();
                if (id == 0) {
                    fuliTabIndex = i;
                    fragment = new FuLiFragment();
                } else if (id == 3) {
                    mineTabIndex = i;
                    fragment = new MineFragment();
                } else if (id == 4) {
                    fragment = new IdiomFragment();
                } else if (id == 5 || id == 6) {
                    fragment = new EmptyFragment();
                } else if (id == 7) {
                    stepTabIndex = i;
                    fragment = new StepFragment();
                } else if (id == 8) {
                    mineTabIndex = i;
                    fragment = new SettingMineFragment();
                } else if (id == 19) {
                    fragment = new KsVideoFragment();
                } else if (id == 20) {
                    mineTabIndex = i;
                    fragment = new FakeMineFragment();
                } else if (id == 21) {
                    fragment = ServiceLocator.getInstance().getDownloadService().createFragment();
                } else if (id == 66) {
                    fragment = ServiceLocator.getInstance().getAdService().createGameFragment();
                } else if (id == 67) {
                    fragment = ServiceLocator.getInstance().getAdService().createNewsFragment();
                } else if (id == 68) {
                    fragment = new TaurusMineFragment();
                } else if (id == 164) {
                    fragment = ServiceLocator.getInstance().getUpdateService().createFragment();
                } else if (id == 31) {
                    fuliTabIndex = i;
                    fragment = new DynamicFuLiFragment();
                } else if (id == 49) {
                    fragment = ServiceLocator.getInstance().getAdService().createAdFragment();
                } else if (id == 57) {
                    fragment = new HappyStepMineFragment();
                } else if (id == 82) {
                    fragment = new PocketStepMineFragment();
                } else if (id == 99) {
                    fragment = new SumMoreStepMineFragment();
                } else if (id == 102) {
                    fragment = new RainbowMineFragment();
                } else if (id == 101) {
                    fragment = new AuroraMineFragment();
                } else if (id == 78) {
                    fragment = new DropMineFragment();
                } else if (id == 77) {
                    fragment = ServiceLocator.getInstance().getAdService().createRewardFragment();
                } else {
                    fragment = null;
                }
            } else if (type == 2) {
                // Type 2 tabs come from the bean's URL; type 3 and unknown types produce no tab,
                // and type 4 gets an empty placeholder.
                fragment = createTabFragment(mainTabBean);
            } else if (type == 3) {
                fragment = null;
            } else if (type == 4) {
                // 如果是广告，使用占位fragment
                fragment = new EmptyFragment();
            } else {
                fragment = null;
            }

            if (null != fragment) {
                // Each fragment gets the bean's id, URL and title as arguments under decoded keys;
                // beans that produced no fragment are dropped.
                bundle.putInt(StringDecoder.decode(""), mainTabBean.getId());
                String url = mainTabBean.getUrl();
                bundle.putString(StringDecoder.decode(""), url);
                bundle.putString(StringDecoder.decode(""), mainTabBean.getTitle());
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
        }
        return fragments;
    }

    private BaseFragment createTabFragment(MainTabBean bean) {
        if (null == bean) {
            // A null bean, or a URL without the router prefix, falls back to a web fragment.
            return new SceneSdkWebFragment();
        }
        final String url = bean.getUrl();
        String protocol = StringDecoder.decode("");
        // router
        if (url.startsWith(protocol)) {
            String path = Uri.parse(url).getPath();
            // A router URL with an empty path gives an empty fragment instead of a navigation
            // call.
            if (TextUtils.isEmpty(path)) {
                return new EmptyFragment();
            } else {
                // The routed target is cast to BaseFragment, so each route used for a tab must
                // resolve to one.
                return (BaseFragment) ARouter.getInstance().build(path).navigation();
            }
        }

        return new SceneSdkWebFragment();
    }

    public boolean handleAdTab(@NonNull MainTabBean mainTabBean, Context context) {
        // Only type 4 beans are handled: their style is passed to handleAd, and the method returns
        // true unless that call throws.
        if (mainTabBean != null && mainTabBean.getType() == 4) {
            try {
                AppContextHolder.handleAd(context, mainTabBean.getStyle());
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }
}
