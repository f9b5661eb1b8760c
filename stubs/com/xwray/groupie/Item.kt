/*
 * Stand-in for Groupie (com.github.lisawray.groupie, published on JitPack only, which no registry
 * here serves): an item of a RecyclerView list that names its layout, makes a view holder for an
 * inflated view of it and binds itself into that holder.
 */
package com.xwray.groupie

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class GroupieViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

interface Group {
    fun getItemCount(): Int

    fun getItem(position: Int): Item<*>
}

abstract class Item<VH : GroupieViewHolder> : Group {
    override fun getItemCount(): Int = 1

    override fun getItem(position: Int): Item<*> = this

    abstract fun getLayout(): Int

    abstract fun bind(viewHolder: VH, position: Int)

    @Suppress("UNCHECKED_CAST")
    open fun createViewHolder(itemView: View): VH = GroupieViewHolder(itemView) as VH
}
