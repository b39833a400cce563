/*
 * Shows a three-column grid of four charge options, with the first one preselected, and tapping an
 * option leaves only that option selected. The setting button writes mRecordBean as JSON under a
 * key chosen by the selected option's id. It then checks two stored flags: if either is set it
 * shows a toast, otherwise it opens a routed page. The dialog closes in both cases. The selection
 * state lives in mList, which the adapter and the button handler share.
 */
package com.quavafen.wallpaper.view.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.quavafen.stepaward.base.dialog.BaseFragmentDialog
import com.quavafen.stepaward.base.utils.ToastUtils2
import com.quavafen.wallpaper.adapter.CallSettingAdapter
import com.quavafen.wallpaper.bean.WallPaperSourceBean
import com.quavafen.wallpaper.databinding.LayoutCallSettingBinding
import com.quavafen.wallpaper.utils.MMVK
import com.obraren.charge_obraren.StringDecoder
import com.obraren.tool.utils.PreferenceStore

class CallSettingDialog(val mRecordBean: WallPaperSourceBean.RecordsBean) :
    BaseFragmentDialog<LayoutCallSettingBinding>(), View.OnClickListener {

    /**
     * The adapter receives this list through setData. selectCharge changes the selected flags in
     * place, so the button handler reads the user's latest choice.
     */
    var mList = arrayListOf(
        CallSettingAdapter.ChargeItem(0, StringDecoder.decode(""), true),
        CallSettingAdapter.ChargeItem(1, StringDecoder.decode(""), false),
        CallSettingAdapter.ChargeItem(2, StringDecoder.decode(""), false),
        CallSettingAdapter.ChargeItem(3, StringDecoder.decode(""), false)
    )

    override fun getBinding(
        inflate: LayoutInflater,
        container: ViewGroup?
    ): LayoutCallSettingBinding {
        return LayoutCallSettingBinding.inflate(inflate)
    }

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.rvCharge.apply {
            // With three columns, the four items fill one row of three and a second row of one.
            layoutManager = GridLayoutManager(context, 3)
            adapter = CallSettingAdapter(context).apply {
                setData(mList)
                setListener {
                    selectCharge(it)
                }
            }
        }
        binding.tvSetting.setOnClickListener {
            // Only the selected item triggers a save. Ids 0 to 2 each have their own branch, and
            // any other id falls through to else.
            mList.forEach {
                if (it.selected) {
                    when (it.id) {
                        0 -> {
                            PreferenceStore.save(StringDecoder.decode(""), JSON.toJSONString(mRecordBean))
                        }

                        1 -> {
                            PreferenceStore.save(StringDecoder.decode(""), JSON.toJSONString(mRecordBean))
                        }

                        2 -> {
                            PreferenceStore.save(StringDecoder.decode(""), JSON.toJSONString(mRecordBean))
                        }

                        else -> {
                            PreferenceStore.save(StringDecoder.decode(""), JSON.toJSONString(mRecordBean))
                        }
                    }
                }
            }

            // This runs after the save. If either flag is true, the user only sees a toast.
            // Otherwise the page opens for a result with request code 80001.
            if (MMVK.getBoolean(StringDecoder.decode("")) == true || MMVK.getBoolean(StringDecoder.decode(""))==true) {
                ToastUtils2.show(context, StringDecoder.decode(""))
            } else {
                ARouter.getInstance().build(StringDecoder.decode(""))
                    .navigation(activity,80001)
            }
            // Both branches close the dialog. The state-loss variant does not throw if the host's
            // state has already been saved.
            dismissAllowingStateLoss()
        }
    }

    private fun selectCharge(item: CallSettingAdapter.ChargeItem) {
        // Every item's flag is recomputed, so the previous choice is cleared. A full refresh then
        // redraws all the cells, because both the old and the new cell change.
        mList.forEach { it.selected = it.id == item.id }
        binding.rvCharge.adapter?.notifyDataSetChanged()
    }

    override fun onClick(v: View) {
    }

    override fun isCanceledOnTouchOutsize(): Boolean {
        return true
    }

    /**
     * Makes the window transparent and centres it. The padding, width and height come from the
     * base dialog.
     */
    override fun initWindow() {
        dialog?.window?.let {
            it.setBackgroundDrawableResource(android.R.color.transparent)
            it.decorView.setPadding(padding, 0, padding, 0)
            val attr = it.attributes
            attr.gravity = Gravity.CENTER
            attr.width = width
            attr.height = height
            it.attributes = attr
        }
    }
}
