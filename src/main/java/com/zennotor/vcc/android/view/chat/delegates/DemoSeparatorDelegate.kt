package com.zennotor.vcc.android.view.chat.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zennotor.util.extensions.bindView
import com.zennotor.util.extensions.format
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource
import com.zennotor.vcc.android.view.adapter.AdapterDelegate
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.IStyleProvider
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider

/**
 * Responsible for rendering separators: date and unread messages
 */
class DemoSeparatorDelegate(
    private val styleProvider: IStyleProvider,
    private val textResourcesProvider: ITextResourcesProvider
) :  AdapterDelegate<List<ChatMessage>> {

    companion object {
        private const val COUNTER_TAG = "<counter>"
        private const val CHAT_DATE_SEPARATOR_PATTERN = "dd.MM.yyyy"
    }

    private fun setupDateSeparator(viewHolder: DemoSeparatorViewHolder, item: ChatMessage) {
        viewHolder.separatorText.text = item.time.format(CHAT_DATE_SEPARATOR_PATTERN)
    }

    private fun setupUnreadMessages(viewHolder: DemoSeparatorViewHolder, item: ChatMessage) {
        viewHolder.separatorText.text = textResourcesProvider.getText(ApplicationTextResourcesKey.NumberOfUnreadMessageSeparator)
            .replace(COUNTER_TAG, item.text)
    }


    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(com.zennotor.vcc.android.R.layout.demo_chat_separator, parent, false)
        return DemoSeparatorViewHolder(view)
    }

    override fun isForViewType(items: List<ChatMessage>, position: Int): Boolean {
        val item = items[position]
        return item.source == ChatMessageSource.DateSeparator || item.source == ChatMessageSource.UnreadMessages
    }

    override fun onBindViewHolder(items: List<ChatMessage>, position: Int, holder: RecyclerView.ViewHolder) {
        val viewHolder = holder as DemoSeparatorViewHolder
        val item = items[position]
        when (item.source) {
            ChatMessageSource.DateSeparator -> setupDateSeparator(viewHolder, item)
            ChatMessageSource.UnreadMessages -> setupUnreadMessages(viewHolder, item)
            else -> {}
        }

        styleProvider.setTextViewTextColor(viewHolder.separatorText, styleProvider.fastCustomizationConfig.clientChatDetailsFontColor)
        styleProvider.setViewBackgroundColor(viewHolder.leftLine, styleProvider.fastCustomizationConfig.clientChatDetailsFontColor)
        styleProvider.setViewBackgroundColor(viewHolder.rightLine, styleProvider.fastCustomizationConfig.clientChatDetailsFontColor)
    }

    internal class DemoSeparatorViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val separatorText by bindView<TextView>(R.id.separator_text)
        val leftLine by bindView<View>(R.id.left_line)
        val rightLine by bindView<View>(R.id.right_line)
    }


}
