/*
 * Converts between epoch milliseconds and formatted strings with a US-locale SimpleDateFormat, and
 * compares days by formatting both times with one pattern. Each method swallows errors and returns
 * a neutral value instead.
 */
package com.quavafen.stepaward.base.utils

import com.obraren.charge_obraren.StringDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {

	/** 一秒的long值 */
	const val MILLIS_PER_SECOND = 1000L

	/** 一分钟的long值 */
	const val MILLIS_PER_MINUTE = MILLIS_PER_SECOND * 60

	/** 一小时的long值 */
	const val MILLIS_PER_HOUR = MILLIS_PER_MINUTE * 60

	/** 一天的long值 */
	const val MILLIS_PER_DAY = MILLIS_PER_HOUR * 24

	/**
	 * 判断为同一天
	 */
	fun isSameDay(startTime: Long, endTime: Long = System.currentTimeMillis()): Boolean {
		try {
			// Both times use the same pattern, so they count as one day exactly when their
			// formatted strings match. An empty result from a failed format gives false.
			val startDate = formatTime(startTime, StringDecoder.decode(""))
			val endDate = formatTime(endTime, StringDecoder.decode(""))

			if (startDate.isNotEmpty() && endDate.isNotEmpty() && startDate == endDate) {
				return true
			}
		} catch (_: Exception) {
		}
		return false
	}

	fun parseTime(time: String, simpleFormat: String): Long {
		// Stays 0 when the pattern or the text is invalid, so a caller cannot tell a failure from
		// the epoch itself.
		var milliseconds = 0L
		try {
			val format = SimpleDateFormat(simpleFormat, Locale.US)
			val date = format.parse(time)
			milliseconds = date.time
		} catch (_: Exception) {
		}
		return milliseconds
	}

	fun formatTime(time: Long, simpleFormat: String): String {
		var result = ""
		try {
			val format = SimpleDateFormat(simpleFormat, Locale.US)
			result = format.format(Date(time))
		} catch (_: Exception) {
		}
		return result
	}
}
