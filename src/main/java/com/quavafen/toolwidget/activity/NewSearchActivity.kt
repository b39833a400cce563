/*
 * Shows either a vertical list of hot search entries or a WebView on one screen with a bottom
 * navigation bar. init reads a title and a type from the launching intent; type 1 opens the list,
 * and any other type builds a URL from a decoded prefix plus the title and loads it. Both modes
 * share the same views and switch only by visibility through hideWebViewAndShowList and
 * showWebViewAndHideList. Tapping a list row loads that row's title, and the home button returns
 * to the list. The back and forward buttons walk the WebView history, and refreshUI tints them
 * after each page finishes.
 */
package com.quavafen.toolwidget.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.BarUtils
import com.bumptech.glide.Glide
import com.quavafen.toolwidget.R
import com.quavafen.toolwidget.base.BaseHolder
import com.quavafen.toolwidget.base.BaseOutSideActivity
import com.quavafen.toolwidget.base.BaseRecycleViewAdapter
import com.quavafen.toolwidget.bean.BaiduInfoDataNew
import com.quavafen.toolwidget.news.NewsWidgetManager
import com.obraren.charge_obraren.StringDecoder
import com.obraren.tool.utils.LogUtils2

import java.net.URI
import java.net.URL

import unnamed.FeatureSwitch
import unnamed.WebViewUtils

class NewSearchActivity : BaseOutSideActivity() {
    /**
     * Mode from the intent: 1 means show the list first. 0, the default when the extra or the
     * intent is missing, and any other value mean load the page for mTitle.
     */
    private var mType:Int = 0
    private var mTitle:String ?=null
    override fun getLayoutId(): Int {
        return R.layout.activity_new_content
    }
    /**
     * initView and initWebview run before any URL is loaded, so the first page load already has
     * the clients installed and reports to refreshUI.
     */
    override fun init(savedInstanceState:Bundle ?) {
        mTitle = intent?.getStringExtra(StringDecoder.decode(""))
        mType = intent?.getIntExtra(StringDecoder.decode(""),0)?:0
        addStatusBarHeight()
        initView()
        initWebview()
        if(mType == 1){
            hideWebViewAndShowList()
        }else{
            jumpUrl(mTitle)
        }

    }

    /**
     * Splits the URL into its parts and rebuilds it with the multi-argument URI constructor, which
     * quotes characters a component does not allow. For example, a space in the path or query
     * becomes %20. A malformed input makes URL throw MalformedURLException, and URI can throw
     * URISyntaxException; neither is caught here.
     */
    private fun getDecodeUrl(url:String):String{
        val _url = URL(url)
        val uri = URI(_url.protocol,_url.userInfo,_url.host,_url.port,_url.path,_url.query,_url.ref)
        var urlStr = uri.toString()
        return urlStr
    }

    private fun jumpUrl(mTitle:String ?){
        // The title is appended unescaped to a decoded prefix, and getDecodeUrl then quotes the
        // characters the URL parts do not allow.
        val urlStr = getDecodeUrl(StringDecoder.decode("") + mTitle)
        findViewById<WebView>(R.id.webView).loadUrl(urlStr)
        showWebViewAndHideList()
    }
    /**
     * List mode hides the bottom navigation bar along with the WebView and records an analytics
     * event each time it is shown.
     */
    private fun hideWebViewAndShowList(){
        findViewById<WebView>(R.id.webView).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.cl_bottom).visibility = View.GONE
        findViewById<RecyclerView>(R.id.rv_hot).visibility = View.VISIBLE
        NewsWidgetManager.trackEvent(StringDecoder.decode(""))
    }

    private fun showWebViewAndHideList(){
        findViewById<WebView>(R.id.webView).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.cl_bottom).visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.rv_hot).visibility = View.GONE
        NewsWidgetManager.trackEvent(StringDecoder.decode(""))
    }
    private fun initView(){
        // Which click event is recorded depends on whether the WebView was visible when the screen
        // was closed.
        findViewById<View>(R.id.iv_close).setOnClickListener {
            if(findViewById<WebView>(R.id.webView).visibility == View.VISIBLE){
                NewsWidgetManager.trackClick(StringDecoder.decode(""),StringDecoder.decode(""))
            }else{
                NewsWidgetManager.trackClick(StringDecoder.decode(""),StringDecoder.decode(""))
            }
            finish()
        }
        findViewById<ImageView>(R.id.widget_iv_left).setOnClickListener {
            goBack()
            NewsWidgetManager.trackClick(StringDecoder.decode(""),StringDecoder.decode(""))
        }
        findViewById<ImageView>(R.id.widget_iv_right).setOnClickListener {
            goForward()
            NewsWidgetManager.trackClick(StringDecoder.decode(""),StringDecoder.decode(""))
        }
        // Home does not clear the WebView history; it only hides the WebView behind the list.
        findViewById<ImageView>(R.id.widget_iv_home).setOnClickListener {
            hideWebViewAndShowList()
            NewsWidgetManager.trackClick(StringDecoder.decode(""),StringDecoder.decode(""))
        }

        findViewById<RecyclerView>(R.id.rv_hot)?.apply {
            val layoutParams = LinearLayoutManager(context)
            layoutParams.orientation = LinearLayoutManager.VERTICAL
            layoutManager = layoutParams
            adapter = mAdapter
            val hotWordListStr = FeatureSwitch.getHotWordListJson()
            // These return statements leave initView itself, because apply is inline. The list
            // stays empty when the stored JSON is missing or empty, parses to null, or is an empty
            // array. Any setup added after this block would be skipped in those cases.
            if(hotWordListStr.isNullOrEmpty()){
                return
            }
            // fastjson maps each array element onto a BaiduInfoDataNew, and malformed JSON makes
            // parseArray throw.
            val hotWordList = JSON.parseArray(hotWordListStr, BaiduInfoDataNew::class.java)
            if(hotWordList == null || hotWordList.isEmpty() ){
                return
            }
            if(hotWordList.isNotEmpty() && hotWordList.size > 0){
                mAdapter.setData(hotWordList)
            }
        }




    }
    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebview(){
        findViewById<WebView>(R.id.webView).overScrollMode = View.OVER_SCROLL_NEVER
        WebViewUtils.setupWebView(this, findViewById<WebView>(R.id.webView),false)
        findViewById<WebView>(R.id.webView).webChromeClient = object :WebChromeClient() {
            override fun onProgressChanged(view:WebView, newProgress:Int) {
                super.onProgressChanged(view, newProgress)
            }

            override fun onReceivedTitle(view:WebView, title:String) {
                super.onReceivedTitle(view, title)
            }
        }

        findViewById<WebView>(R.id.webView).webViewClient = object: WebViewClient() {

            // Runs after every page load, including loads from goBack, goForward and list taps, so
            // the arrow tints follow the current history.
            override fun onPageFinished(view:WebView ?, url:String ?) {
                super.onPageFinished(view, url)
                refreshUI()
            }

            override fun onPageStarted(view:WebView ?, url:String ?, favicon:Bitmap ?) {
                super.onPageStarted(view, url, favicon)
            }

            // The WebResourceRequest overload below defers to super, which in the Android
            // framework forwards to this String overload, so every navigation decision is made
            // here. Returning false lets the WebView load the URL itself, and returning true
            // consumes it. Null or empty URLs stay in the WebView.
            override fun shouldOverrideUrlLoading(view:WebView ?, url:String ?): Boolean {
                return if(url == null || url.isEmpty()){
                    false
                } else {
                    if(url.startsWith(StringDecoder.decode(""))){
                        false
                    } else {
                        // URLs without the expected prefix are handed to another app
                        LogUtils2.log(StringDecoder.decode(""), StringDecoder.decode(""))

                        try {
                            // Any failure, such as no app being able to handle the URI, is caught
                            // and printed. True is still returned, so the WebView does not load
                            // the URL either.
                            val intent = Intent(StringDecoder.decode(""),Uri.parse(url))
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                            startActivity(intent)
                        } catch(e:Exception) {
                            e.printStackTrace()
                        }

                        true
                    }
                }
            }
            override fun shouldOverrideUrlLoading(view:WebView ?, request:WebResourceRequest ?): Boolean {
                return super.shouldOverrideUrlLoading(view, request)

            }

        }
    }

    /**
     * Both arrows first get one tint, and each then gets a second tint only if that history
     * direction is available, so an unavailable arrow keeps the first color. Nothing changes while
     * the list is showing.
     */
    private fun refreshUI(){
        if(findViewById<WebView>(R.id.webView).visibility == View.VISIBLE){
            findViewById<ImageView>(R.id.widget_iv_left).setColorFilter(Color.parseColor(StringDecoder.decode("")))
            findViewById<ImageView>(R.id.widget_iv_right).setColorFilter(Color.parseColor(StringDecoder.decode("")))
            if(findViewById<WebView>(R.id.webView).canGoBack()){
                findViewById<ImageView>(R.id.widget_iv_left).setColorFilter(Color.parseColor(StringDecoder.decode("")))
            }
            if(findViewById<WebView>(R.id.webView).canGoForward()){
                findViewById<ImageView>(R.id.widget_iv_right).setColorFilter(Color.parseColor(StringDecoder.decode("")))
            }
        }
    }

    /**
     * The second check runs after the first block. Pressing back on the first page of the history
     * therefore switches to the list instead of doing nothing or closing the activity.
     */
    fun goBack(){
        if(findViewById<WebView>(R.id.webView).visibility == View.VISIBLE){
            if(findViewById<WebView>(R.id.webView).canGoBack()){
                findViewById<WebView>(R.id.webView).goBack()
                refreshUI()
            }
        }
        if(findViewById<WebView>(R.id.webView).visibility == View.VISIBLE &&
                !findViewById<WebView>(R.id.webView).canGoBack()){
            hideWebViewAndShowList()
        }
    }
    /**
     * Unlike goBack, this does nothing when there is no forward history or the list is showing.
     */
    fun goForward(){
        if(findViewById<WebView>(R.id.webView).visibility == View.VISIBLE){
            if(findViewById<WebView>(R.id.webView).canGoForward()){
                findViewById<WebView>(R.id.webView).goForward()
                refreshUI()
            }
        }
    }
    fun addStatusBarHeight(){
        // post defers the work until the root view has been attached. The root is then pushed down
        // by the status bar height through its top margin. The cast requires the layout params to
        // support margins.
        findViewById<ConstraintLayout>(R.id.news_content_root_view).post(object : Runnable {
            override fun run() {
                val  statusBarHeight = BarUtils.getStatusBarHeight()
                val layoutParams = findViewById<ConstraintLayout>(R.id.news_content_root_view).layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = statusBarHeight
                findViewById<ConstraintLayout>(R.id.news_content_root_view).layoutParams = layoutParams
            }
        })
        BarUtils.setStatusBarColor(this,Color.WHITE)
    }

    /**
     * This is a property initialized when the activity object is constructed, so it already exists
     * when init calls initView to attach it.
     */
    private val mAdapter = object : BaseRecycleViewAdapter<BaiduInfoDataNew>() {

        // Item ids are simply positions, so they change whenever the data order changes.
        override fun getAdapterItemId(position:Int): Long {
            return position.toLong()
        }

        override fun createVHolder(parent:ViewGroup, viewType:Int): RecyclerView.ViewHolder {
            return BaseHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_news_item, parent, false))
        }

        override fun showItemView(holder:RecyclerView.ViewHolder, position:Int) {
            val item = data.getOrNull(position) ?: return

            // The rank is 1-based and zero-padded below 10: position 0 shows 01, and position 11
            // shows 12.
            val curOrder  =position + 1;
            holder.itemView.findViewById<TextView>(R.id.item_tv_num1).text =
                    if(curOrder < 10){"0" + curOrder }else{ "" + curOrder }
            holder.itemView.findViewById<TextView>(R.id.item_tv_news_title1).text = item.hotTitle
            // hotCount is followed by a decoded suffix.
            holder.itemView.findViewById<TextView>(R.id.item_tv_news_content1).text = item.hotCount.toString() + StringDecoder.decode("")
            Glide.with(holder.itemView.context)
                    .load(item.hotImage)
                    .into(holder.itemView.findViewById(R.id.item_iv_news_img1))

            // Tapping a row searches that row's title in the WebView and switches the screen to
            // it.
            holder.itemView.setOnClickListener {

               jumpUrl(item.hotTitle)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The lookup is typed as nullable, so a missing view is skipped rather than passed to
        // WebViewUtils.
        val webView = findViewById<WebView?>(R.id.webView)
        if (webView != null) {
            WebViewUtils.destroyWebView(webView)
        }
    }
}
