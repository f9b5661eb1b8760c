/*
 * The delegates of an adapter, in the order they were added: an item's view type is the index of
 * the first delegate that takes it, and that delegate creates and binds its rows.
 */
package com.zennotor.vcc.android.view.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class AdapterDelegateManager<T> {
    private val delegates = mutableListOf<AdapterDelegate<T>>()

    fun addDelegate(delegate: AdapterDelegate<T>) {
        delegates.add(delegate)
    }

    fun getViewType(items: T, position: Int): Int {
        val viewType = delegates.indexOfFirst { it.isForViewType(items, position) }
        require(viewType >= 0) { "No AdapterDelegate for the item at position $position" }
        return viewType
    }

    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        delegates[viewType].onCreateViewHolder(parent)

    fun onBindViewHolder(items: T, holder: RecyclerView.ViewHolder, position: Int) {
        delegates[holder.itemViewType].onBindViewHolder(items, position, holder)
    }
}
