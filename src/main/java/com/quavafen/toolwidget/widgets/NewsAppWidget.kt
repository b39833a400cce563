/*
 * Home-screen widget provider that renders the 5x2 news view on update and handles that view's
 * broadcasts. A news click opens the search activity with the tapped item's title and type. A
 * refresh action builds the view again.
 */
package com.quavafen.toolwidget.widgets

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import com.quavafen.toolwidget.R
import com.quavafen.toolwidget.activity.NewSearchActivity
import com.quavafen.toolwidget.base.BaseAppWidgetProvider
import com.quavafen.toolwidget.view.NewsWidget5x2View

/**
 * 5x2 热点新闻小部件：更新时显示两条热点，点击打开搜索页
 */
class NewsAppWidget : BaseAppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // One RemoteViews is applied to every id in the update batch.
        appWidgetManager.updateAppWidget(appWidgetIds, NewsWidget5x2View(context, context.packageName, R.layout.widget_news_5x2))
    }

    override fun onReceive(context: Context, intent: Intent?) {
        super.onReceive(context, intent)
        if (intent == null) {
            return
        }
        when (intent.action) {
            NewsWidget5x2View.ACTION_CLICK_NEWS -> {
                val open = Intent(context, NewSearchActivity::class.java)
                open.putExtra(NewsWidget5x2View.EXTRA_TITLE, intent.getStringExtra(NewsWidget5x2View.EXTRA_TITLE))
                // If the broadcast has no item type, 0 is passed on.
                open.putExtra(NewsWidget5x2View.EXTRA_ITEM_TYPE, intent.getIntExtra(NewsWidget5x2View.EXTRA_ITEM_TYPE, 0))
                // Starting an activity from a receiver's context, outside any task, requires a new
                // task.
                open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(open)
            }
            NewsWidget5x2View.ACTION_REFRESH -> {
                NewsWidget5x2View(context, context.packageName, R.layout.widget_news_5x2)
            }
        }
    }
}
