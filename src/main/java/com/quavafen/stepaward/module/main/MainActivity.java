/*
 * Main screen: a pager of tab pages under a MainTabView, driven by MainTabController through the
 * MainView callbacks. onCreate shows two built-in tabs at once, then starts the controller, which
 * may replace them later through updateTabView. tabs and fragments are parallel lists kept in the
 * same order; showTabs rebuilds both and the pager adapter reads fragments directly. Tab clicks go
 * first to the controller for ad and wheel tabs and only otherwise switch pages; Back goes to the
 * current page before the controller decides to exit.
 */
package com.quavafen.stepaward.module.main;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.base.fragment.BaseFragment;
import com.quavafen.stepaward.base.view.JindouView;
import com.quavafen.stepaward.databinding.ActivityMainBinding;
import com.quavafen.stepaward.module.dialog.newUser.redpacket.NewPeopleRedPacketDialog;
import com.quavafen.stepaward.module.main.bean.MainTabBean;
import com.quavafen.stepaward.module.main.view.MainView;
import com.xm.ark.base.common.ad.SceneAdPath;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.MainTabController;

/**
 * 主页：底部 tab 栏 + 不可滑动的页面容器，tab 配置由 MainTabController 从服务端（失败时从缓存）取得；
 * 取到之前显示默认的 走路、福利 两个 tab
 */
public class MainActivity extends AppCompatActivity implements MainView {

    private ActivityMainBinding binding;
    private MainTabController presenter;
    private TabPagerAdapter adapter;
    /**
     * Beans of the visible tabs, index-aligned with fragments so a click position maps to its
     * page.
     */
    private final List<MainTabBean> tabs = new ArrayList<>();
    private final List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Created lazily by initFloatBtn; null until then.
     */
    private JindouView floatBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        presenter = new MainTabController(this, this);
        adapter = new TabPagerAdapter(getSupportFragmentManager());
        binding.mainFragmentContainer.setAdapter(adapter);
        binding.mainTablayout.setOnTabClickListener(this::onTabClick);

        // Default tabs are shown before presenter.start so the screen has pages before the
        // controller delivers its own list.
        showTabs(defaultTabs());
        presenter.start();
        presenter.updateShortcuts(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.destroy();
    }

    /**
     * Built-in pair: id 7 at index 0 and id 0 at index 1, both type 1 so each maps to a local page
     * by id.
     */
    private List<MainTabBean> defaultTabs() {
        List<MainTabBean> list = new ArrayList<>();
        list.add(newTab(7, 0, getString(R.string.main_tab_step)));
        list.add(newTab(0, 1, getString(R.string.main_tab_fuli)));
        return list;
    }

    private static MainTabBean newTab(int id, int index, String title) {
        MainTabBean bean = new MainTabBean();
        bean.setId(id);
        bean.setType(1);
        bean.setIndex(index);
        bean.setTitle(title);
        return bean;
    }

    /**
     * 显示一组 tab；没有页面的 tab（类型 3、不认识的 id、取不到页面的路由）不显示
     */
    private void showTabs(List<MainTabBean> list) {
        // Each bean is tested alone by building a one-element list; beans that are null, type 3,
        // or yield no page are dropped before the real build.
        List<MainTabBean> shown = new ArrayList<>();
        for (MainTabBean bean : list) {
            if (bean != null && bean.getType() != 3
                    && !presenter.buildTabFragments(new ArrayList<>(Collections.singletonList(bean))).isEmpty()) {
                shown.add(bean);
            }
        }
        // buildTabFragments 会把 shown 按 index 排序，每个 tab 对应一个页面
        ArrayList<BaseFragment> built = presenter.buildTabFragments(shown);
        // If nothing could be built, the current tabs and pages stay as they are rather than
        // leaving an empty screen.
        if (built == null || built.isEmpty()) {
            return;
        }
        tabs.clear();
        tabs.addAll(shown);
        fragments.clear();
        fragments.addAll(built);
        // The pager is refreshed first and the first tab selected last, so every rebuild starts on
        // position 0.
        adapter.notifyDataSetChanged();
        binding.mainTablayout.setTabs(tabs);
        selectTab(0);
    }

    /**
     * Clicks past the end of tabs are ignored; ad tabs and wheel tabs handled by the controller
     * leave the current page unchanged, and any other tab switches to its page.
     */
    private void onTabClick(int position) {
        if (position >= tabs.size()) {
            return;
        }
        MainTabBean bean = tabs.get(position);
        if (presenter.handleAdTab(bean, this)) {
            return;
        }
        if (presenter.handleWheelTab(this, bean.getId())) {
            return;
        }
        selectTab(position);
    }

    /**
     * Moves the pager without animation, highlights the tab and tells the controller; positions
     * beyond the page count are ignored.
     */
    private void selectTab(int position) {
        if (position >= fragments.size()) {
            return;
        }
        binding.mainFragmentContainer.setCurrentItem(position, false);
        binding.mainTablayout.setSelectedTab(position);
        presenter.onTabSelected(position);
    }

    @Override
    public void onBackPressed() {
        // The current page gets Back first; only if it returns false does the controller decide,
        // which may end in trulyFinish.
        int current = binding.mainFragmentContainer.getCurrentItem();
        if (current < fragments.size() && fragments.get(current).onBackPressed()) {
            return;
        }
        presenter.exitApp();
    }

    @Override
    public void updateTabView(List<MainTabBean> tabList, boolean hasTabs) {
        // A null or empty list keeps the current tabs.
        if (tabList == null || tabList.isEmpty()) {
            return;
        }
        showTabs(tabList);
    }

    @Override
    public void trulyFinish() {
        finish();
    }

    @Override
    public void removeDynamicShortcuts() {
        // ShortcutManager exists only from API 25 (N_MR1), so on older devices both shortcut calls
        // do nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutManager manager = getSystemService(ShortcutManager.class);
            if (manager != null) {
                manager.removeAllDynamicShortcuts();
            }
        }
    }

    @Override
    public void addDynamicShortcuts(List<ShortcutInfo> shortcuts) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutManager manager = getSystemService(ShortcutManager.class);
            if (manager != null) {
                manager.addDynamicShortcuts(shortcuts);
            }
        }
    }

    /**
     * 没有完成新手引导：打开新人红包
     */
    @Override
    public void onGuideRewardDialog() {
        startActivity(new Intent(this, NewPeopleRedPacketDialog.class));
    }

    /**
     * 悬浮按钮：金豆挂件，放在页面右下角
     */
    @Override
    public void initFloatBtn(int times) {
        // Created only on the first call: inflated into rlContent, added and asked to fetch its
        // config; later calls just make it visible again.
        if (floatBtn == null) {
            // 从布局加载，JindouView 在 onFinishInflate 里设置点击和文字
            floatBtn = (JindouView) getLayoutInflater().inflate(R.layout.main_float_jindou, binding.rlContent, false);
            binding.rlContent.addView(floatBtn);
            floatBtn.requestConfig(new SceneAdPath());
        }
        floatBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void isShowFloatBtn(boolean show) {
        // Does nothing until initFloatBtn has created the button.
        if (floatBtn != null) {
            floatBtn.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Pager adapter over the fragments list; because getItemId and getItemPosition follow object
     * identity, notifyDataSetChanged after a rebuild drops old pages and creates the new ones
     * instead of reusing stale fragments.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {

        TabPagerAdapter(FragmentManager fm) {
            // Legacy mode: the pager reports page visibility through setUserVisibleHint rather
            // than limiting off-screen pages' lifecycle.
            super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public long getItemId(int position) {
            // tab 配置更新后页面对象不同，用对象标识区分，避免复用旧页面
            return System.identityHashCode(fragments.get(position));
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Pages no longer in fragments get POSITION_NONE, so the pager removes them; pages
            // still present report their new index.
            int index = fragments.indexOf(object);
            return index >= 0 ? index : POSITION_NONE;
        }
    }
}
