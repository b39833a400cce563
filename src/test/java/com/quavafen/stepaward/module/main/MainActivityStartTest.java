/*
 * Follows the app from its launcher entry to the main screen and checks the bottom tab bar and the
 * pager behind it. The first test uses the default two tabs. The second writes a tab list to
 * AppPrefs as JSON before MainActivity is built, so the screen reads that list at creation. It
 * then checks which tabs survive, which page each title selects, that one tab starts an activity
 * instead of showing a page, and that the pendant leads to the ad transition dialog.
 */
package com.quavafen.stepaward.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.obraren.charge_obraren.application.ChargeApplication;
import com.obraren.charge_obraren.devtools.Host;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.base.view.JindouView;
import com.quavafen.stepaward.module.fragment.EmptyFragment;
import com.quavafen.stepaward.module.fuli.fragment.FuLiFragment;
import com.quavafen.stepaward.module.lauch.LaunchActivity;
import com.quavafen.stepaward.module.main.bean.MainTabBean;
import com.quavafen.stepaward.module.main.view.MainTabView;
import com.quavafen.stepaward.module.steppage.StepFragment;
import com.xm.ark.support.functions.jindou_pendant.view.WatchAdDelegateDialog;
import com.xm.ark.support.functions.wheel.WheelActivity1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {

    @Test
    public void launcherOpensMainScreenWithTabsAndFirstTabShowing() {
        Application app = RuntimeEnvironment.getApplication();
        Host.setUp();
        // The test expects the manifest's application class to be ChargeApplication.
        assertTrue(app instanceof ChargeApplication);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LaunchActivity.class.getName(), launch.getComponent().getClassName());
        Activity launcher = Robolectric.buildActivity(LaunchActivity.class, launch).setup().get();
        // The launcher only forwards: it finishes itself during setup and leaves MainActivity as
        // the next started intent.
        assertTrue(launcher.isFinishing());

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Idling runs posted work, so the tab bar and pager are filled before they are read.
        shadowOf(Looper.getMainLooper()).idle();

        MainTabView bar = main.findViewById(R.id.main_tablayout);
        assertEquals(2, bar.getChildCount());
        // Titles come from string resources, main_tab_step first and main_tab_fuli second.
        assertEquals(main.getString(R.string.main_tab_step), ((TextView) bar.getChildAt(0)).getText().toString());
        assertEquals(main.getString(R.string.main_tab_fuli), ((TextView) bar.getChildAt(1)).getText().toString());
        assertEquals(0, bar.getSelectedTab());

        ViewPager pager = main.findViewById(R.id.main_fragment_container);
        assertEquals(0, pager.getCurrentItem());
        // The showing fragment is found by its user-visible hint; if several had it, the last one
        // wins.
        Fragment first = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getUserVisibleHint()) {
                first = f;
            }
        }
        assertTrue(first instanceof StepFragment);
        // Being resumed and having a shown view are checked separately, because a fragment can be
        // current in the pager without either.
        assertTrue(first.isResumed());
        assertTrue(first.getView().isShown());
    }

    /**
     * Builds one stored tab entry with the fields the tab JSON carries.
     */
    private static MainTabBean tab(int type, int id, int index, String title, String url) {
        MainTabBean bean = new MainTabBean();
        bean.setType(type);
        bean.setId(id);
        bean.setIndex(index);
        bean.setTitle(title);
        bean.setUrl(url);
        return bean;
    }

    /** 缓存的 tab 列表：没有页面的 tab 不显示，每个标题打开自己的页面；金豆挂件从布局加载，点击进入视频广告过渡 */
    @Test
    public void storedTabsShowOnlyTabsWithPagesAndPendantClickReachesTransition() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Host.setUp();
        List<MainTabBean> stored = new ArrayList<>();
        // Of these seven entries, four are expected to remain: the type-1 tabs with ids 7, 0, 6
        // and 5, in index order. The type-2 wallpaper tab, id 4242 and the type-3 tab are dropped,
        // which the count of 4 and the title order below check.
        stored.add(tab(1, 7, 0, "Walk", ""));
        stored.add(tab(2, 0, 1, "Wallpaper", "router:///wallpaper/homeFragment"));
        stored.add(tab(1, 0, 2, "Fuli", ""));
        stored.add(tab(1, 4242, 3, "Bad", ""));
        stored.add(tab(1, 6, 4, "Wheel", ""));
        stored.add(tab(1, 5, 5, "Empty", ""));
        stored.add(tab(3, 1, 6, "Hidden", ""));
        // Stored before MainActivity is built, so the screen reads this list instead of the
        // default tabs.
        new AppPrefs(app).setStoredString(JSON.toJSONString(stored));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainTabView bar = main.findViewById(R.id.main_tablayout);
        // The tab bar may be filled from posted work, so the loop idles and sleeps at most 100
        // times until exactly four children exist.
        for (int i = 0; i < 100 && bar.getChildCount() != 4; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        String[] titles = {"Walk", "Fuli", "Wheel", "Empty"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) bar.getChildAt(i)).getText().toString());
        }
        ViewPager pager = main.findViewById(R.id.main_fragment_container);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        assertEquals(4, pages.getCount());
        // Each click is followed by a check of the pager's current item, so a title is tied to its
        // own page and not only to its position.
        bar.getChildAt(1).performClick();
        assertTrue(pages.getItem(pager.getCurrentItem()) instanceof FuLiFragment);
        bar.getChildAt(3).performClick();
        assertEquals(3, pager.getCurrentItem());
        assertTrue(pages.getItem(3) instanceof EmptyFragment);
        bar.getChildAt(0).performClick();
        assertTrue(pages.getItem(pager.getCurrentItem()) instanceof StepFragment);
        // Drains every intent started so far, so the next read can only be one started by the
        // Wheel click.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        bar.getChildAt(2).performClick();
        // The Wheel tab starts WheelActivity1 instead of selecting a page, and the pager stays at
        // index 0, where the Step click just put it.
        assertEquals(0, pager.getCurrentItem());
        assertEquals(WheelActivity1.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // initFloatBtn is called directly with 3; the pendant comes from the layout and must have
        // a click listener afterwards.
        main.initFloatBtn(3);
        JindouView pendant = main.findViewById(R.id.fl_jindou);
        assertTrue(pendant.hasOnClickListeners());
        // 过渡弹窗两秒内只弹一次
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        pendant.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof WatchAdDelegateDialog);
        // The latest dialog must be both the transition dialog and showing, not merely created.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
