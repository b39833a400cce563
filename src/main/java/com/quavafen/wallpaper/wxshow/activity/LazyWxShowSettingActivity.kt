/*
 * Settings screen with one switch, whose state is read from and written to MMVK booleans, and one
 * row that opens a route through ARouter. Turning the switch on stores true straight away. Turning
 * it off checks a stored boolean: if it is true, false is written; otherwise a confirmation dialog
 * opens. The dialog's buttons either write flags or set the switch back on. Analytics events are
 * sent for each interaction.
 */
package com.quavafen.wallpaper.wxshow.activity

import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.wallpaper.R
import com.quavafen.wallpaper.utils.AnalyticsTracker
import com.quavafen.wallpaper.utils.MMVK
import com.quavafen.wallpaper.view.dialog.LazyDefaultResumeDialog
import com.obraren.charge_obraren.StringDecoder
import com.obraren.tool.ui.CommonTitleBar

class LazyWxShowSettingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wx_show_setting)
        initView()
        initData()
    }

    fun initData() {
    }

    fun initView() {
        AnalyticsTracker.trackStringMarkEvent(StringDecoder.decode(""))
        findViewById<CommonTitleBar>(R.id.common_title_bar).setLeftClickListener {
            finish()
        }
        // One dialog instance is built up front and reused each time the off branch needs
        // confirmation.
        val dialog = LazyDefaultResumeDialog(this)
        dialog.listener = object : LazyDefaultResumeDialog.Listener {
            // Writes two booleans, the second holding the dialog's checkbox state, and logs an
            // extra event only when the box is checked.
            override fun onButton1Click(isCheck : Boolean) {
                MMVK.putBoolean(StringDecoder.decode(""), false)
                MMVK.putBoolean(StringDecoder.decode(""), isCheck)
                AnalyticsTracker.trackStringPairEventLogged(StringDecoder.decode(""), StringDecoder.decode(""))
                if (isCheck){
                    AnalyticsTracker.trackStringPairEventLogged(StringDecoder.decode(""), StringDecoder.decode(""))
                }
            }
            // Sets the switch back on, which runs the change listener again with isChecked true
            // and so stores true.
            override fun onButton2Click(isCheck : Boolean) {
                findViewById<SwitchCompat>(R.id.switch_effect).isChecked = true
                AnalyticsTracker.trackStringPairEventLogged(StringDecoder.decode(""), StringDecoder.decode(""))
            }
        }
        // The initial state is set before the listener is attached, so restoring it triggers no
        // event and no write.
        findViewById<SwitchCompat>(R.id.switch_effect).isChecked = MMVK.getBoolean(StringDecoder.decode(""))
        findViewById<SwitchCompat>(R.id.switch_effect).setOnCheckedChangeListener { _, isChecked ->
            AnalyticsTracker.trackStringPairEvent(StringDecoder.decode(""), StringDecoder.decode(""))
            if (isChecked) {
                MMVK.putBoolean(StringDecoder.decode(""), true)
            } else { // 关闭
                if (MMVK.getBoolean(StringDecoder.decode(""))) {
                    MMVK.putBoolean(StringDecoder.decode(""), false)
                } else {
                    // Shows the dialog only while the activity is not finishing. Title, content
                    // and button texts are set after show().
                    if(!isFinishing){
                        dialog.show()
                        dialog.setTitle(StringDecoder.decode(""))
                        dialog.setContent(StringDecoder.decode(""))
                        dialog.setButton1(StringDecoder.decode(""))
                        dialog.setButton2(StringDecoder.decode(""))
                    }
                }
            }
        }
        findViewById<LinearLayout>(R.id.ll_wx_call_show).setOnClickListener {
            // 点击
            AnalyticsTracker.trackStringPairEvent(StringDecoder.decode(""), StringDecoder.decode(""))
            // Navigates to an ARouter path taken from StringDecoder.
            ARouter.getInstance().build(StringDecoder.decode("")).navigation()
        }
    }

}
