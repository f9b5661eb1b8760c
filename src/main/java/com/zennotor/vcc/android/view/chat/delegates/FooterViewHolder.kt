/*
 * Base holder that fills and manages a chat row's footer. setupFooter builds the author, day and
 * time text, then decides whether tapping the row may toggle the footer. The toggle state is kept
 * in the FooterStateProvider by message id. It is read on bind and written on each tap, so the
 * shown or hidden state follows the message rather than the recycled view.
 */
package com.zennotor.vcc.android.view.chat.delegates

import android.text.format.DateFormat
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zennotor.util.extensions.format
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource
import com.zennotor.vcc.android.view.chat.FooterStateProvider
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider

open class FooterViewHolder(itemView: View, private val footerStateProvider: FooterStateProvider) :
    RecyclerView.ViewHolder(itemView) {

    companion object {
        const val CHAT_DATE_SEPARATOR_PATTERN = "dd.MM.yyyy"
    }

    /**
     * Subclass layouts must contain this id, because it is looked up once in the constructor into
     * a non-null field.
     */
    val footerText: TextView = itemView.findViewById<TextView>(R.id.view_demo_chat_message_footer)!!

    fun setupFooter(
        chatMessage: ChatMessage,
        textResourcesProvider: ITextResourcesProvider,
        isExpandable: Boolean
    ) {
        // Client messages, including client attachments, show a configured display name instead of
        // the stored author.
        val author =
            if (isClientMessage(chatMessage)) textResourcesProvider.getText(
                ApplicationTextResourcesKey.ChatMessageDetailsClientDisplayName
            ) else chatMessage.author
        val day = chatMessage.time.format(CHAT_DATE_SEPARATOR_PATTERN)
        // The time follows the device's 12- or 24-hour setting.
        val time = chatMessage.getTimeAsString(DateFormat.is24HourFormat(itemView.context))

        // Welcome and system messages get no footer details
        footerText.text =
            if (chatMessage.isWelcomeMessage()) ""
            else when (chatMessage.source) {
                ChatMessageSource.SystemInformation,
                ChatMessageSource.SystemWarning,
                ChatMessageSource.ClientInactivity,
                ChatMessageSource.Reconnecting -> ""
                else -> "$author | $day | $time"
            }


        // File and link rows keep their footer always visible, and the row is not clickable.
        val isPermanent =
            isFile(chatMessage) || isLink(chatMessage)
        enableFooterAction(
            isFooterExpandable(isExpandable, isPermanent, footerText.text),
            chatMessage.externalId
        )
    }

    /**
     * For example, expandable true, not permanent and text "author | day | time" gives true. An
     * empty text gives false, so a blank footer is never made tappable.
     */
    private fun isFooterExpandable(
        isExpandable: Boolean,
        isPermanent: Boolean,
        footerText: CharSequence
    ): Boolean {
        return isExpandable && !isPermanent && footerText.isNotEmpty()
    }

    private fun isClientMessage(chatMessage: ChatMessage): Boolean {
        return chatMessage.isSourceClient() || chatMessage.source == ChatMessageSource.ClientAttachment
    }

    private fun isFile(chatMessage: ChatMessage): Boolean {
        return chatMessage.source == ChatMessageSource.ClientAttachment || chatMessage.source == ChatMessageSource.ConsultantAttachment
    }

    private fun isLink(chatMessage: ChatMessage): Boolean {
        return chatMessage.source == ChatMessageSource.LinkPreview
    }

    /**
     * The else branch clears any listener left from an earlier bind, because holders are reused
     * across rows.
     */
    private fun enableFooterAction(isExpandable: Boolean, messageId: String?) {
        if (isExpandable) {
            itemView.setOnClickListener { changeFooterState(messageId) }
            footerText.visibility = if (footerStateProvider.isFooterVisible(messageId)) View.VISIBLE else View.GONE
        } else {
            itemView.setOnClickListener(null)
            footerText.visibility = View.VISIBLE
        }
    }

    /**
     * Flips the visibility first, then stores the new state. With a null id, the toggle lasts only
     * until the row is rebound.
     */
    private fun changeFooterState(messageId: String?) {
        footerText.visibility = if (footerText.visibility != View.VISIBLE) View.VISIBLE else View.GONE
        if (messageId != null) {
            footerStateProvider.setFooterState(messageId, footerText.visibility == View.VISIBLE)
        }
    }
}
