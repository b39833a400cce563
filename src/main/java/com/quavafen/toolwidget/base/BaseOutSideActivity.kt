/*
 * Base activity that sets the subclass's layout first and then calls init, so views can already be
 * found inside init.
 */
package com.quavafen.toolwidget.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * 应用外（桌面小部件）打开的页面的基类：设置布局后调用 init
 */
abstract class BaseOutSideActivity : AppCompatActivity() {

    abstract fun getLayoutId(): Int

    abstract fun init(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        init(savedInstanceState)
    }
}
