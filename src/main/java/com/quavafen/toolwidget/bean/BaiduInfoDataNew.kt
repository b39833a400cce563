/*
 * Plain data holder for one hot-search entry: title, heat count and image.
 */
package com.quavafen.toolwidget.bean

/**
 * 热搜词：标题、热度、配图
 */
class BaiduInfoDataNew {
    var hotTitle: String? = null
    var hotCount: Long = 0
    var hotImage: String? = null
}
