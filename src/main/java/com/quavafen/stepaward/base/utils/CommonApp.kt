/*
 * Lazily creates one process-wide holder of the Application returned by utilcode's Utils.getApp().
 * Double-checked locking on the companion, with a volatile field, lets threads share that one
 * instance.
 */
package com.quavafen.stepaward.base.utils

import android.app.Application
import com.blankj.utilcode.util.Utils

/**
 * 应用全局 Context 的入口
 */
class CommonApp private constructor(private val context: Application) {

    fun getContext(): Application = context

    companion object {
        @Volatile
        private var instance: CommonApp? = null

        @JvmStatic
        fun getInstance(): CommonApp {
            return instance ?: synchronized(this) {
                instance ?: CommonApp(Utils.getApp()).also { instance = it }
            }
        }
    }
}
