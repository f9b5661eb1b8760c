/*
 * Renders system-style chat rows. isForViewType picks which messages belong here,
 * onCreateViewHolder inflates the row and builds a holder that shares the FooterStateProvider, and
 * onBindViewHolder fills in the message, an optional title and the footer, then applies the
 * configured colours. Title visibility and text are chosen per message source by two lookup
 * helpers.
 */
package com.zennotor.vcc.android.view.chat.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zennotor.util.extensions.bindView
import com.zennotor.util.extensions.fromHtml
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource
import com.zennotor.vcc.android.view.adapter.AdapterDelegate
import com.zennotor.vcc.android.view.chat.messageSpanned
import com.zennotor.vcc.android.view.chat.FooterStateProvider
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.IStyleProvider
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider

class DemoSystemMessageAdapterDelegate(
    private val textResourcesProvider: ITextResourcesProvider,
    private val styleProvider: IStyleProvider,
    private val footerStateProvider: FooterStateProvider
) :
    AdapterDelegate<List<ChatMessage>> {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.demo_chat_system_message_row, parent, false)
        return DemoSystemMessageViewHolder(
            view,
            footerStateProvider
        )
    }

    override fun onBindViewHolder(
        items: List<ChatMessage>,
        position: Int,
        holder: RecyclerView.ViewHolder
    ) {
        // The position must be a valid index, and the holder must come from this delegate's
        // onCreateViewHolder; otherwise the lookup or the cast below throws.
        val chatMessage = items[position]

        (holder as DemoSystemMessageViewHolder).let {
            it.message.text = chatMessage.messageSpanned(holder.itemView.context)
            it.message.handleLinks()
            it.title.visibility =
                getHeaderVisibility(chatMessage)
            // AgentOccupancy rows hide the title, so this header is still assigned but not shown.
            val header = getSystemMessageHeader(chatMessage)
            it.title.text = header.fromHtml()
            it.title.handleLinks()
            // Passing true lets the footer toggle on tap when it has text. System information,
            // warning and reconnecting rows get an empty footer that stays visible and cannot be
            // tapped.
            it.setupFooter(chatMessage, textResourcesProvider, true)
        }

        // Colours are read from the customization config on every bind, so a recycled row is
        // restyled each time. The footer uses the details colour, not the system message colour.
        styleProvider.setViewBackgroundColor(
            holder.messageLayout,
            styleProvider.fastCustomizationConfig.clientSystemMessageBackgroundColor
        )
        styleProvider.setTextViewTextColor(
            holder.message,
            styleProvider.fastCustomizationConfig.clientSystemMessageFontColor
        )
        styleProvider.setTextViewTextColor(
            holder.title,
            styleProvider.fastCustomizationConfig.clientSystemMessageFontColor
        )
        styleProvider.setTextViewTextColor(
            holder.footerText,
            styleProvider.fastCustomizationConfig.clientChatDetailsFontColor
        )

    }

    /**
     * For example, OutOfWorkingHours gives VISIBLE and AgentOccupancy gives GONE. Unlisted
     * sources, such as SystemWarning, fall back to VISIBLE.
     */
    private fun getHeaderVisibility(chatMessage: ChatMessage): Int {
        return when (chatMessage.source) {
            ChatMessageSource.OutOfWorkingHours -> View.VISIBLE
            ChatMessageSource.Reconnecting -> View.VISIBLE
            ChatMessageSource.AgentOccupancy -> View.GONE
            ChatMessageSource.SurveyInfo -> View.GONE
            else -> View.VISIBLE
        }
    }

    /**
     * Only OutOfWorkingHours and Reconnecting have their own title key. Every other source uses
     * the generic header, which the caller parses as HTML.
     */
    private fun getSystemMessageHeader(chatMessage: ChatMessage): String {
        return when (chatMessage.source) {
            ChatMessageSource.OutOfWorkingHours ->
                textResourcesProvider.getText(ApplicationTextResourcesKey.OutOfWorkingHoursTitle)
            ChatMessageSource.Reconnecting ->
                textResourcesProvider.getText(ApplicationTextResourcesKey.MobileConversationChannelsReconnectingHeader)
            else -> textResourcesProvider.getText(ApplicationTextResourcesKey.SystemMessageHeader)
        }
    }

    /**
     * SystemInformation matches only when it has a non-empty author, so messages without an author
     * are left to other delegates.
     */
    override fun isForViewType(items: List<ChatMessage>, position: Int): Boolean {

        return when (items[position].source) {
            ChatMessageSource.SystemWarning -> true
            ChatMessageSource.SystemInformation -> items[position].author.isNotEmpty()
            ChatMessageSource.OutOfWorkingHours -> true
            ChatMessageSource.Reconnecting -> true
            ChatMessageSource.AgentOccupancy -> true
            else -> false
        }
    }

    /**
     * Binds the layout, text and title views by id, on top of the footer view from
     * FooterViewHolder.
     */
    class DemoSystemMessageViewHolder(
        itemView: View,
        footerStateProvider: FooterStateProvider
    ) : FooterViewHolder(itemView, footerStateProvider) {
        val messageLayout: LinearLayout by bindView(R.id.system_message_layout)
        val message: TextView by bindView(R.id.system_message_text)
        val title: TextView by bindView(R.id.system_message_title)
    }
}
