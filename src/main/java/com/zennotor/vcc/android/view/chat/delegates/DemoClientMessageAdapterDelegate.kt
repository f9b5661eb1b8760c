/*
 * Shows the client's text messages, Client and ClientGhost, in the chat list. onCreateViewHolder
 * inflates the client row. onBindViewHolder then sets up the long-press copy popup, fills the text
 * and links, sets up the footer, and shows or hides the delivery indicator. Styling comes last and
 * takes its colors from the style provider's fast customization config. The indicator rule scans
 * the whole list, so whether a row shows its indicator depends on the other items, not only on its
 * own message.
 */
package com.zennotor.vcc.android.view.chat.delegates

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource
import com.zennotor.vcc.android.view.adapter.AdapterDelegate
import com.zennotor.vcc.android.view.chat.FooterStateProvider
import com.zennotor.vcc.android.view.chat.messageSpanned
import com.zennotor.vcc.android.widget.DeliveryIndicatorView
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.IStyleProvider
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider

class DemoClientMessageAdapterDelegate(
    private val styleProvider: IStyleProvider,
    private val textResourcesProvider: ITextResourcesProvider,
    private val footerStateProvider: FooterStateProvider
) : AdapterDelegate<List<ChatMessage>> {
    /**
     * findViewById with !! makes inflation fail at once if the row layout lacks the layout or text
     * view.
     */
    class DemoClientMessageViewHolder(itemView: View, footerStateProvider: FooterStateProvider) :
        FooterViewHolder(itemView, footerStateProvider) {
        val layout = itemView.findViewById<ViewGroup>(R.id.view_demo_chat_message_client_layout)!!
        val contentText = itemView.findViewById<TextView>(R.id.view_demo_chat_message_client_text)!!
        val deliveryIndicator = itemView.findViewById<DeliveryIndicatorView>(R.id.delivery_indicator)!!
    }

    /**
     * Sets the bubble background, font color and border stroke, and the time label color. It runs
     * at the end of every bind, so a recycled row always takes the current config.
     */
    private fun applyCustomization(
        contentText: TextView,
        time: TextView,
        styleProvider: IStyleProvider
    ) {
        with(styleProvider) {
            setViewBackgroundColor(
                contentText,
                fastCustomizationConfig.clientChatCustomerBackgroundColor
            )
            setTextViewTextColor(
                contentText,
                fastCustomizationConfig.clientChatCustomerFontColor
            )
            setTextViewTextColor(
                time,
                fastCustomizationConfig.clientChatDetailsFontColor
            )
            // The stroke is changed on the content view's background drawable, so it relies on the
            // background set by the call above.
            setDrawableStrokeColor(contentText.background, fastCustomizationConfig.clientChatCustomerMessageBorderColor)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        LayoutInflater.from(parent.context)
            .inflate(
                R.layout.demo_chat_client_message_row,
                parent,
                false
            ).let { itemView ->
                DemoClientMessageViewHolder(itemView, footerStateProvider)
            }

    /**
     * Both sources share one layout, and the other delegates claim every other source.
     */
    override fun isForViewType(items: List<ChatMessage>, position: Int): Boolean =
        when (items[position].source) {
            ChatMessageSource.Client,
            ChatMessageSource.ClientGhost
            -> true
            else -> false
        }

    /**
     * Shows the indicator for a live message that is not delivered yet, or for the message at the
     * index of the last Client message, whether live or historical. Example: Client delivered at
     * 0, Client delivered at 1, Consultant at 2 gives a last index of 1, so row 0 is hidden and
     * row 1 is shown. A historical message that is not the last one is always hidden.
     */
    private fun deliveryIndicatorShouldBeVisible(
        messages: List<ChatMessage>,
        position: Int
    ): Boolean {
        val message = messages[position]

        //  index of the last client message, or -1
        val previousClientMessageIndex = messages.withIndex()
            .findLast {
                it.value.source == ChatMessageSource.Client
            }?.index ?: -1

        //  live message not delivered yet
        val sendingMessageWasNotSendYet = !message.isDelivered && !message.isHistorical

        //  delivered live message that is the last client message
        val notHistorical = !message.isHistorical && message.isDelivered && previousClientMessageIndex == position

        return sendingMessageWasNotSendYet || notHistorical || message.isHistorical && previousClientMessageIndex == position
    }

    @Suppress("NAME_SHADOWING")
    override fun onBindViewHolder(
        items: List<ChatMessage>,
        position: Int,
        holder: RecyclerView.ViewHolder
    ) {
        // The cast holds because this delegate's onCreateViewHolder creates the holders it binds.
        val holder = holder as DemoClientMessageViewHolder
        val message = items[position]
        // The copy action takes the raw message.text, not the spanned text shown in the bubble.
        holder.itemView.handleCopyMessagePopup(
            buttonText = textResourcesProvider.getText(ApplicationTextResourcesKey.TextChatActionPanelCopy),
            text = message.text,
            anchorView = holder.contentText,
            context = holder.itemView.context
        )
        holder.contentText.apply {
            // The spanned text must be set first, because handleLinks matches on the view's
            // current text and then adds link spans to it.
            text = message.messageSpanned(holder.itemView.context)
            // setupFooter receives true when no link was found.
            handleLinks().also {
                holder.setupFooter(
                    message,
                    textResourcesProvider,
                    !it
                )
            }
        }
        holder.deliveryIndicator.apply {
            // parseColor throws IllegalArgumentException if the configured color string cannot be
            // parsed.
            setColor(
                Color.parseColor(styleProvider.fastCustomizationConfig.messageNotificationColor)
            )
            isDelivered = message.isDelivered
            // Visibility is set on every bind because a recycled holder keeps the visibility from
            // its previous message.
            visibility = if (!deliveryIndicatorShouldBeVisible(items, position)) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
        applyCustomization(
            holder.contentText,
            holder.footerText,
            styleProvider
        )
    }
}
