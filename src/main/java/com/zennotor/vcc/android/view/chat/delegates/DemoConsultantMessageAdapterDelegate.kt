/*
 * Renders plain consultant messages, and system information messages with an empty author, as chat
 * rows. The delegate decides which rows it owns and inflates the layout, while the nested holder
 * does the per-row work. It first sets the spanned message text, then runs setupActions for links,
 * footer and the copy popup, then applyCustomization for colours. The holder is open, so
 * subclasses can reuse these binding steps.
 */
package com.zennotor.vcc.android.view.chat.delegates

import android.content.Context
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
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.IStyleProvider
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider

class DemoConsultantMessageAdapterDelegate(
    private val styleProvider: IStyleProvider,
    private val textResourcesProvider: ITextResourcesProvider,
    private val footerStateProvider: FooterStateProvider
) :
    AdapterDelegate<List<ChatMessage>> {

    override fun isForViewType(items: List<ChatMessage>, position: Int): Boolean {
        val source = items[position].source

        // Consultant messages for which isPreviewMessage() is true are rejected before the general
        // rule. For example, a Consultant source with a preview gives false, SystemInformation
        // with author "" gives true, and SystemInformation with any non-empty author gives false.
        return if (source == ChatMessageSource.Consultant && items[position].isPreviewMessage()) {
            false
        } else {
            source == ChatMessageSource.Consultant || (source == ChatMessageSource.SystemInformation && items[position].author.isEmpty())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.demo_chat_consultant_message_row, parent, false)
        return DemoConsultantMessageViewHolder(view, footerStateProvider)
    }

    override fun onBindViewHolder(items: List<ChatMessage>, position: Int, holder: RecyclerView.ViewHolder) {
        val consultantHolder = holder as DemoConsultantMessageViewHolder
        val item = items[position]

        // The text is rebuilt by messageSpanned with the row's context on every bind, so a
        // recycled holder never keeps the previous message.
        consultantHolder.contentText.text = item.messageSpanned(holder.itemView.context)
        consultantHolder.setupActions(item, holder.itemView.context, textResourcesProvider)
        consultantHolder.applyCustomization(styleProvider)
    }

    open class DemoConsultantMessageViewHolder constructor(
        itemView: View,
        footerStateProvider: FooterStateProvider
    ) :
        FooterViewHolder(itemView, footerStateProvider) {

        val layout: ViewGroup = itemView.findViewById<ViewGroup>(R.id.view_demo_chat_message_consultant_layout)!!
        val contentText: TextView = itemView.findViewById<TextView>(R.id.view_demo_chat_message_consultant_text)!!

        fun applyCustomization(styleProvider: IStyleProvider) {
            styleProvider.setViewBackgroundColor(
                contentText,
                styleProvider.fastCustomizationConfig.clientChatAgentBackgroundColor
            )
            styleProvider.setTextViewTextColor(
                contentText,
                styleProvider.fastCustomizationConfig.clientChatAgentFontColor
            )
            styleProvider.setTextViewTextColor(
                footerText,
                styleProvider.fastCustomizationConfig.clientChatDetailsFontColor
            )
            // The stroke is applied to whatever drawable contentText holds as its background after
            // setViewBackgroundColor has run, so these two calls depend on this order.
            styleProvider.setDrawableStrokeColor(
                contentText.background,
                styleProvider.fastCustomizationConfig.clientChatAgentMessageBorderColor
            )
        }

        fun setupActions(item: ChatMessage, context: Context, textResourcesProvider: ITextResourcesProvider) {
            // The result of handleLinks is inverted and passed as setupFooter's third argument, so
            // that flag is true only when handleLinks returns false.
            val isHandledLink = contentText.handleLinks()
            setupFooter(item, textResourcesProvider, !isHandledLink)
            // The copy popup receives the raw item.text, not the spanned text shown in
            // contentText.
            itemView.handleCopyMessagePopup(
                textResourcesProvider.getText(ApplicationTextResourcesKey.TextChatActionPanelCopy),
                item.text,
                contentText,
                context,
            )
        }
    }
}
