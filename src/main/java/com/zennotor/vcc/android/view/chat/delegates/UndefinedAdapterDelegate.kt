/*
 * Catch-all delegate that accepts every item, shows an empty placeholder and only logs the source
 * of each message bound to it.
 */
package com.zennotor.vcc.android.view.chat.delegates

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import timber.log.Timber
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.view.adapter.AdapterDelegate

class UndefinedAdapterDelegate : AdapterDelegate<List<ChatMessage>> {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The row is a blank View with no layout, so nothing is displayed.
        return WipHolder(View(parent.context))
    }

    override fun onBindViewHolder(
        items: List<ChatMessage>,
        position: Int,
        holder: RecyclerView.ViewHolder
    ) {
        val chatMessage = items[position]

        Timber.d("Unsupported ChatMessageSource has been added: source: ${chatMessage.source}")
    }

    override fun isForViewType(items: List<ChatMessage>, position: Int): Boolean {
        // Accepts every position without reading the list.
        return true
    }
}
