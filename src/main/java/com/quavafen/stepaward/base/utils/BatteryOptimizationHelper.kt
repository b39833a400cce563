/*
 * Chooses between running a callback at once and launching a settings intent through a
 * caller-supplied launcher. The choice rests on a Boolean read by invoking a Settings method
 * reflectively with the context.
 */
package com.quavafen.stepaward.base.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import com.obraren.charge_obraren.StringDecoder
import com.obraren.tool.utils.LogUtils2
import unnamed.Callback4

/**
 * 备注：屏蔽电池优化
 */
object BatteryOptimizationHelper {

	/**
	 * 电池优化是否被屏蔽，通过反射调用 Settings 的方法判断
	 */
	private fun isIgnoringBatteryOptimizations(context: Context): Boolean {
		// Starts true, so below API 23, or on any exception, the check reports ignoring and the
		// request path calls back directly.
		var isIgnoring = true
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			try {
				val method = Settings::class.java.getDeclaredMethod(
					StringDecoder.decode(""),
					Context::class.java
				)
				// The method is invoked as static with a null receiver. A null result becomes an
				// exception that the catch below logs, which leaves the default true.
				isIgnoring = (method.invoke(null, context) ?: throw NullPointerException(StringDecoder.decode(""))) as Boolean
			} catch (t: Exception) {
				LogUtils2.logWithTag(StringDecoder.decode(""), Log.getStackTraceString(t))
			}
		}

		return isIgnoring
	}

	/**
	 * 屏蔽电池优化
	 * 已屏蔽时直接回调，否则通过 launcher 打开设置页面。
	 */
	@SuppressLint("BatteryLife")
	@RequiresApi(Build.VERSION_CODES.M)
	fun requestIgnoreBatteryOptimizations(
		activity: AppCompatActivity,
		callback: Callback4<Unit>,
		launcher: ActivityResultLauncher<Intent>?
	) {
		if (isIgnoringBatteryOptimizations(activity)) {
			callback.invoke()
		} else if (launcher != null) {
			launcher.launch(Intent(StringDecoder.decode("")).apply {
				action = StringDecoder.decode("")
				data = Uri.parse(StringDecoder.decode("") + activity.packageName)
			})
		}
	}
}
