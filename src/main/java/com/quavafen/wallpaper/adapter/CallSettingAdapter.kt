/*
 * List adapter for choosing a charging scene. Each row shows an item's name, mirrors its selected
 * flag through the view's selected state, and reports taps to a single listener. The adapter never
 * changes selected itself, so a new selection shows only after setData or a rebind.
 */
package com.quavafen.wallpaper.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quavafen.wallpaper.databinding.ItemCallLayoutBinding

/**
 * 充电壁纸场景选择：每项一个文字按钮，选中的项高亮，点击回调该项
 */
class CallSettingAdapter(private val context: Context) : RecyclerView.Adapter<CallSettingAdapter.Holder>() {

    /**
     * selected is a var, so the same item objects can be updated and rebound.
     */
    data class ChargeItem(val id: Int, val name: String, var selected: Boolean)

    private var data: List<ChargeItem> = emptyList()
    private var listener: ((ChargeItem) -> Unit)? = null

    fun setData(list: List<ChargeItem>) {
        // Keeps the caller's list itself rather than a copy, then redraws every row.
        data = list
        notifyDataSetChanged()
    }

    fun setListener(listener: (ChargeItem) -> Unit) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(ItemCallLayoutBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = data[position]
        holder.binding.tvCharge.text = item.name
        holder.binding.tvCharge.isSelected = item.selected
        // If no listener is set, taps do nothing. The item captured here is the one bound at this
        // position.
        holder.binding.root.setOnClickListener { listener?.invoke(item) }
    }

    override fun getItemCount(): Int = data.size

    class Holder(val binding: ItemCallLayoutBinding) : RecyclerView.ViewHolder(binding.root)
}
