/*
 * Shows wallpaper records in a two-column grid inside a pull-to-refresh layout, fetched in pages
 * of 20. Every fetch, including refresh and load-more, first asks LazyHomeViewModel for category
 * list 6. The first category it returns then drives a page request on WallPaperCommonViewModel for
 * the current pageNumber. The result observer clears the shared mWallPaperList when pageNumber is
 * 1, appends otherwise, and passes the whole list to the adapter. lazyFetchData builds the views
 * before it registers the observers, because the observers use the binding and the adapter.
 */
package com.quavafen.wallpaper.wxshow.activity

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.quavafen.stepaward.base.fragment.LazyLoadFragment
import com.quavafen.wallpaper.R
import com.quavafen.wallpaper.bean.WallPaperCategoryBean
import com.quavafen.wallpaper.bean.WallPaperSourceBean
import com.quavafen.wallpaper.databinding.ActivityWxShowListBinding
import com.quavafen.wallpaper.realpage.home.vm.LazyHomeViewModel
import com.quavafen.wallpaper.realpage.home.vm.WallPaperCommonViewModel
import com.quavafen.wallpaper.utils.AnalyticsTracker
import com.quavafen.wallpaper.utils.LoadingHelper
import com.quavafen.wallpaper.wxshow.adapter.ItemDecorationx2
import com.quavafen.wallpaper.wxshow.adapter.LazyWxShowListAdapter
import com.obraren.charge_obraren.StringDecoder
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.api.RefreshLayout

@Route(path = "/wallpaper/wxShowListFragment")
class LazyWxShowListFragment : LazyLoadFragment<ActivityWxShowListBinding>(), OnLoadMoreListener,
    OnRefreshListener {

    /**
     * Page index, starting at 1, sent with each request. Refresh resets it to 1 and load-more
     * raises it by one before refetching.
     */
    private var pageNumber: Int = 1
    /**
     * Fixed at 2, so an empty page always ends load-more. It is also passed along with the page
     * request.
     */
    private val pageType: Int = 2

    private var adapter : LazyWxShowListAdapter? = null
    private var lazyHomeViewModel : LazyHomeViewModel? = null
    private var commonViewModel: WallPaperCommonViewModel? = null
    private var categoryBean: WallPaperCategoryBean? = null
    /**
     * Records collected across pages. The adapter receives this whole list, not only the latest
     * page.
     */
    private val mWallPaperList = mutableListOf<WallPaperSourceBean.RecordsBean>()

    private var manager: RecyclerView.LayoutManager? = null

    override fun initView() {
        binding!!.commonTitleBar.setLeftClickListener{
            AnalyticsTracker.trackStringPairEvent(StringDecoder.decode(""), StringDecoder.decode(""))
            activity?.finish()
        }

        // 设置
        binding!!.commonTitleBar.setRightClickListener {
            AnalyticsTracker.trackStringPairEvent(StringDecoder.decode(""), StringDecoder.decode(""))
            val intent = Intent(activity, LazyWxShowSettingActivity::class.java)
            startActivity(intent)
        }

        // Two columns per row, with spacing from a decoration built from the 16dp dimension.
        manager = GridLayoutManager(activity, 2)
        adapter = LazyWxShowListAdapter(activity)

        val itemSpace = resources.getDimensionPixelOffset(R.dimen.base_dp_16)
        val itemDecorationx = ItemDecorationx2(itemSpace)
        binding!!.recyclerView.addItemDecoration(itemDecorationx)
        binding!!.recyclerView.layoutManager = manager
        binding!!.recyclerView.adapter = adapter

        with(binding!!.smartFresh) {
            setEnableLoadMore(true)
            setEnableFooterTranslationContent(true)
            setEnableNestedScroll(true)
            // The fragment handles both gestures itself, in onLoadMore and onRefresh.
            setOnLoadMoreListener(this@LazyWxShowListFragment)
            setOnRefreshListener(this@LazyWxShowListFragment)
        }

    }

    override fun initData() {
        commonViewModel = ViewModelProvider(this).get(WallPaperCommonViewModel::class.java)
        // Dismisses the loading overlay and stops both refresh animations before the null check,
        // so a null result still ends the spinners.
        commonViewModel?.mData?.observe(this) {
            LoadingHelper.dismissLoading()
            binding!!.smartFresh.finishLoadMore()
            binding!!.smartFresh.finishRefresh()
            if (it == null) return@observe
            // Page 1 replaces the list. For example, after pages 1 and 2 have given 40 records, a
            // refresh clears them before the new 20 are added.
            if (pageNumber == 1) {
                mWallPaperList.clear()
            }
            if (it.size > 0) {
                mWallPaperList.addAll(it)
                // With no category the records are kept but not handed to the adapter.
                if (categoryBean != null) {
                    adapter!!.loadMore(mWallPaperList, categoryBean!!.id, pageNumber)
                }

            } else {
                // An empty page switches the footer to its no-more-data state.
                if (pageType == 2) {
                    binding!!.smartFresh.finishLoadMoreWithNoMoreData()
                }
            }
        }
        // Created directly rather than through ViewModelProvider.
        lazyHomeViewModel = LazyHomeViewModel()
        lazyHomeViewModel?.mTabList?.observe(this) { beans ->
            if (beans != null && beans.size > 0) {
                // Only the first category is used. Its id, type and name set up the page request
                // of 20 items.
                categoryBean = beans!![0]
                if (categoryBean == null) {
                    return@observe
                }
                commonViewModel?.getWallPaperSourceRealPage(categoryBean!!.id,
                    pageNumber, 20, categoryBean!!.type,
                    categoryBean!!.name, pageType)
            } else {
                // With no categories no page request follows, so both animations are ended here.
                binding!!.smartFresh.finishLoadMore()
                binding!!.smartFresh.finishRefresh()
            }
        }
        if (activity?.isFinishing == true){
            LoadingHelper.showEmptyLoading(activity)
        }

        // Starts the chain: the category result triggers the page request in the observer above.
        lazyHomeViewModel?.getWallPaperCategory(6)
    }

    /**
     * Runs both setups on the first lazy load, views first and then observers.
     */
    override fun lazyFetchData() {
        AnalyticsTracker.trackStringMarkEvent(StringDecoder.decode(""))
        initView()
        initData()
    }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): ActivityWxShowListBinding {
        // Inflates with the fragment's own layoutInflater, ignoring the given inflater and
        // container, and stores the result in the shared binding.
        binding = ActivityWxShowListBinding.inflate(layoutInflater)
        return binding!!
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Requests the category list again. The next page is then fetched from its observer with
        // the raised pageNumber.
        pageNumber++
        lazyHomeViewModel!!.getWallPaperCategory(6)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageNumber = 1
        lazyHomeViewModel!!.getWallPaperCategory(6)
    }

    override fun onInvisible() {
    }

    override fun onVisible() {
    }

}
