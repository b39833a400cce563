/*
 * Shows a non-cancelable dialog with two buttons and a checkbox. Pressing either button passes the
 * checkbox state to the listener and then closes the dialog. Each text setter calls create()
 * first, which builds the layout through onCreate, so the setters can run before show().
 */
package com.quavafen.wallpaper.view.dialog

import android.content.Context
import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialog

import com.quavafen.wallpaper.R
import com.quavafen.wallpaper.view.CusCheckBox

class LazyDefaultResumeDialog(context: Context) :
    AppCompatDialog(context, R.style.common_dialog_with_dim) {

    /**
     * Mirrors the checkbox. The change listener keeps it updated, and it is handed to whichever
     * button callback fires.
     */
    var isChecked: Boolean = false

    var listener: Listener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and taps outside cannot close the dialog, so only the two buttons dismiss
        // it.
        setCancelable(false)
        setContentView(R.layout.dialog_normal)
        // The listener runs before dismiss. If the listener is null, the button just closes the
        // dialog.
        findViewById<TextView>(R.id.tv_nor)!!.setOnClickListener {
            this.listener?.onButton2Click(isChecked)
            dismiss()
        }
        findViewById<TextView>(R.id.tv_confirm)!!.setOnClickListener {
            this.listener?.onButton1Click(isChecked)
            dismiss()
        }
        findViewById<CusCheckBox>(R.id.cb_check)!!.setOnCheckedChangeListener { _, isChecked ->
            this.isChecked = isChecked
        }
    }

    fun setTitle(title: String) {
        create() // the layout is set in onCreate
        findViewById<TextView>(R.id.tv_title)!!.text = title
    }

    fun setContent(content: String) {
        create()
        findViewById<TextView>(R.id.tv_content)!!.text = content
    }

    fun setButton1(content: String) {
        create()
        findViewById<TextView>(R.id.tv_confirm)!!.text = content
    }

    fun setButton2(content: String) {
        create()
        findViewById<TextView>(R.id.tv_nor)!!.text = content
    }

    /**
     * Button1 is tv_confirm and Button2 is tv_nor. Both callbacks receive the checkbox state at
     * the moment of the click.
     */
    interface Listener {
        fun onButton1Click(isChecked: Boolean)

        fun onButton2Click(isChecked: Boolean)
    }
}
