/*
 * Generic RecyclerView adapter that owns its item list and hands view creation, binding and item
 * ids to subclass hooks.
 */
package com.quavafen.toolwidget.base

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表适配器基类：持有数据，由子类创建和绑定条目
 */
abstract class BaseRecycleViewAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val data: MutableList<T> = mutableListOf()

    /**
     * Copies the elements into data, so later changes to the caller's list do not show. Then every
     * row is redrawn.
     */
    fun setData(list: List<T>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    abstract fun getAdapterItemId(position: Int): Long

    abstract fun createVHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    abstract fun showItemView(holder: RecyclerView.ViewHolder, position: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createVHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        showItemView(holder, position)
    }

    override fun getItemCount(): Int = data.size

    /**
     * Ids come from getAdapterItemId. RecyclerView uses them only when stable ids are turned on.
     */
    override fun getItemId(position: Int): Long = getAdapterItemId(position)
}
