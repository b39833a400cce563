/*
 * Kotlin helpers for view visibility, click listeners and lenient number parsing. safeToDouble
 * trims its input, so " 2.5 " gives 2.5, while null or text such as "abc" gives 0.0; percentOf
 * gives 0 for "50%", because the percent sign fails integer parsing.
 */
package com.obraren.tool.base.ext

import android.view.View

/** 显示这些控件 */
fun visible(vararg views: View) {
    views.forEach { it.visibility = View.VISIBLE }
}

/** 隐藏这些控件（不占位） */
fun gone(vararg views: View) {
    views.forEach { it.visibility = View.GONE }
}

fun View.visible() {
    visibility = View.VISIBLE
}

/**
 * The lambda receives the clicked view.
 */
fun View.click(action: (View) -> Unit) {
    setOnClickListener { action(it) }
}

fun setOnClick(view: View, action: (View) -> Unit) {
    view.setOnClickListener { action(it) }
}

/** 转为小数，不是数字时为 0 */
fun String?.safeToDouble(): Double = this?.trim()?.toDoubleOrNull() ?: 0.0

/** 把百分比配置值转为整数，不是数字时为 0 */
fun percentOf(value: String?): Int = value?.trim()?.toIntOrNull() ?: 0
