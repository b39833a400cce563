/*
 * Pages the home tabs in a ViewPager2: one page per title of the host LazyHomeFragment, and each
 * page is a new LazyWxShowListFragment whatever its position.
 */
package com.quavafen.wallpaper.realpage.home.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.quavafen.wallpaper.realpage.home.LazyHomeFragment
import com.quavafen.wallpaper.wxshow.activity.LazyWxShowListFragment

/**
 * 壁纸首页的页面：每个 tab 一个壁纸秀列表
 */
class LazyHomeAdapter(private val fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        // A host of another type, or null titles, gives one page; an empty titles list gives zero
        // pages.
        return (fragment as? LazyHomeFragment)?.titles?.size ?: 1
    }

    override fun createFragment(position: Int): Fragment {
        return LazyWxShowListFragment()
    }
}
