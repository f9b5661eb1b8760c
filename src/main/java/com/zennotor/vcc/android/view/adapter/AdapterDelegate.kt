/*
 * One kind of row of a RecyclerView adapter built from delegates (AdapterDelegateManager): it says
 * whether the item at a position is its kind, and creates and binds the row's view holder.
 */
package com.zennotor.vcc.android.view.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

interface AdapterDelegate<T> {
    fun isForViewType(items: T, position: Int): Boolean
    fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder
    fun onBindViewHolder(items: T, position: Int, holder: RecyclerView.ViewHolder)
}
