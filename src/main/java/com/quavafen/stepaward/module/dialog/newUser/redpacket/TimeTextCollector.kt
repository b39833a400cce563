/*
 * Writes each emitted countdown number, plus a decoded suffix, into a TextView.
 */
package com.quavafen.stepaward.module.dialog.newUser.redpacket

import android.widget.TextView
import com.obraren.charge_obraren.StringDecoder
import kotlinx.coroutines.flow.FlowCollector

class TimeTextCollector(private val timeView: TextView) :
    FlowCollector<Int> {
    /**
     * Updates the view directly, so collection must run on the main thread.
     */
    override suspend fun emit(value: Int) {
        timeView.text = "${value}${StringDecoder.decode("")}"
    }
}
