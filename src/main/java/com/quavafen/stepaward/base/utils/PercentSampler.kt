package com.quavafen.stepaward.base.utils

import unnamed.RandomRange

/**
 * 备注：百分比采样
 */
object PercentSampler {

	/**
	 * 判断百分比是否在取样范围内
	 */
	fun isInPercentRange(range: Int): Boolean {
		// Passes the given value to RandomRange.between(1, 100).accepts and returns its answer.
		return RandomRange.between(1, 100).accepts(range)
	}
}
