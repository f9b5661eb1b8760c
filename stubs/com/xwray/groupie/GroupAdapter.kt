/*
 * Stand-in for Groupie's GroupAdapter (see Item.kt): a RecyclerView adapter over a list of items;
 * each item's layout is its view type, inflated and bound by the item itself.
 */
package com.xwray.groupie

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

open class GroupAdapter<VH : GroupieViewHolder> : RecyclerView.Adapter<VH>() {
    private val items = mutableListOf<Item<VH>>()

    fun add(item: Item<VH>) {
        items.add(item)
        notifyItemInserted(items.size - 1)
    }

    fun getItem(position: Int): Item<VH> = items[position]

    fun getGroupAtAdapterPosition(position: Int): Group = items[position]

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].getLayout()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val item = items.first { it.getLayout() == viewType }
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return item.createViewHolder(view)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        items[position].bind(holder, position)
    }
}
