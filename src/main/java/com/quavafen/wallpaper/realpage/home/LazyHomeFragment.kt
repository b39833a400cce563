/*
 * Shows a home screen whose pages sit in a ViewPager2 and are picked only through a TabLayout
 * above it. Once the view exists, initTab sets the tab titles: two in full mode, one otherwise.
 * TabLayoutMediator then links each tab to a page of LazyHomeAdapter and gives it a custom view. A
 * selection listener swaps each tab's text style and indicator, and reports the chosen title to
 * StatisticsHelper. A page-show event is sent only the first time the fragment becomes visible.
 */
package com.quavafen.wallpaper.realpage.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.quavafen.stepaward.base.fragment.BaseFragment
import com.quavafen.wallpaper.R
import com.quavafen.wallpaper.realpage.home.adapter.LazyHomeAdapter
import com.quavafen.wallpaper.utils.StatisticsHelper
import com.obraren.charge_obraren.StringDecryptor
import unnamed.ReviewModeConfig

@Route(path = "/wallpaper/homeFragment")
class LazyHomeFragment : BaseFragment() {

    /**
     * Replaced in initTab before any tab reads it, so only the array set there decides the labels.
     */
    var titles: Array<String> = arrayOf(
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
    )
    /**
     * Cleared on the first visible call so that trackPageShow fires once per fragment instance.
     */
    var isFirstLoad = true
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_lazy_home, container, false)
    }

    override fun firstInit() {
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && isFirstLoad) {
            isFirstLoad = false
            StatisticsHelper.trackPageShow(StringDecryptor.decrypt(""))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    fun initView() {
        initTab()
        (view?.findViewById<ImageView>(R.id.iv_setting_permission) as ImageView).setOnClickListener {
            // 80001 is the request code passed to navigation, so a result can come back to the
            // activity under that code.
            ARouter.getInstance().build(StringDecryptor.decrypt(""))
                    .navigation(activity, 80001)
        }
    }

    /**
     * Must run after inflation, because it reaches the views through view!!.
     */
    private fun initTab() {
        // In full mode there are two tabs, otherwise only one
        val fullMode = ReviewModeConfig.instance.isFullMode()
        // Titles are indexed by tab position, so each mode gives one title per tab it adds below.
        if (fullMode) {
            titles = arrayOf(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
        } else {
            titles = arrayOf(StringDecryptor.decrypt(""))
        }
        view!!.findViewById<TabLayout>(R.id.tabLayout).apply {
            if (fullMode) {
                addTab(newTab())
            }
            addTab(newTab())
        }
        view!!.findViewById<ViewPager2>(R.id.view_pager).apply {
            adapter = LazyHomeAdapter(this@LazyHomeFragment)
            // With swiping off, pages change only through tab taps, which keeps page changes tied
            // to the listener below.
            isUserInputEnabled = false
        }

        TabLayoutMediator(
            view?.findViewById<TabLayout>(R.id.tabLayout)!!, view?.findViewById<ViewPager2>(R.id.view_pager)!!
        ) { tab, position -> // 自定义Tab样式
            tab.setCustomView(R.layout.custom_tab_layout)
            val title = tab.customView?.findViewById<TextView>(R.id.tv_tab_title)
            title?.text = titles[position]
            // The tab at position 0 starts selected, so it gets the selected style here rather
            // than from onTabSelected.
            if (position == 0) {
                tab.customView?.findViewById<ImageView>(R.id.iv_tab_indicator)?.visibility = View.VISIBLE
                tab.customView?.findViewById<TextView>(R.id.tv_tab_title)?.setTextAppearance(requireContext(), R.style.HomeTabSelectTextStyle)
            }
        }.attach()
        // 监听Tab切换事件
        view!!.findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.customView?.findViewById<TextView>(R.id.tv_tab_title)?.setTextAppearance(requireContext(), R.style.HomeTabSelectTextStyle)
                tab.customView?.findViewById<ImageView>(R.id.iv_tab_indicator)?.visibility = View.VISIBLE
                // Indexing titles with the tab position assumes every position is below the size
                // set in initTab.
                StatisticsHelper.trackEvent(StringDecryptor.decrypt(""), titles[tab.position])
                StatisticsHelper.trackTabClick(titles[tab.position])
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView?.findViewById<TextView>(R.id.tv_tab_title)?.setTextAppearance(requireContext(), R.style.HomeTabTextStyle)
                tab.customView?.findViewById<ImageView>(R.id.iv_tab_indicator)?.visibility = View.GONE
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        // Position 0 matches the tab already styled as selected in the mediator callback.
        view!!.findViewById<ViewPager2>(R.id.view_pager).setCurrentItem(0)
    }

    override fun onBackPressed(): Boolean {
        return false
    }
}
