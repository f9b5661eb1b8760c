package com.zennotor.vcc.android.view.chat.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource
import com.zennotor.vcc.android.helpers.LinkFinder
import com.zennotor.vcc.android.view.adapter.AdapterDelegate
import com.zennotor.vcc.android.view.chat.FooterStateProvider
import com.zennotor.vcc.android.widget.DemoChatLinkPreviewView
import com.zennotor.vcc.shared.configuration.IStyleProvider
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider

/**
 * Responsible for handling consultant chat messages which contain a link
 */
class DemoLinkPreviewMessageAdapterDelegate(
    private val styleProvider: IStyleProvider,
    private val linkFinder: LinkFinder,
    private val textResourcesProvider: ITextResourcesProvider,
    private val footerStateProvider: FooterStateProvider
) : AdapterDelegate<List<ChatMessage>> {

    private fun hasLink(message: ChatMessage): Boolean {
        if (message.source == ChatMessageSource.Consultant) {
            if (!message.text.isNullOrBlank()) {
                return linkFinder.hasLink(message.text)
            }
        }
        return false
    }

    override fun isForViewType(items: List<ChatMessage>, position: Int): Boolean {
        val message = items[position]
        return hasLink(message)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(com.zennotor.vcc.android.R.layout.demo_chat_link_preview_message_row, parent, false)
        return DemoLinkMessageViewHolder(view, footerStateProvider)
    }

    override fun onBindViewHolder(items: List<ChatMessage>, position: Int, holder: RecyclerView.ViewHolder) {
        val message = items[position]
        val viewHolder = holder as DemoLinkMessageViewHolder
        val linkPreviewView = viewHolder.linkPreviewView
        if (message.previewFileName.isNullOrEmpty()) {
            linkPreviewView.setDisplayMode(DemoChatLinkPreviewView.DisplayMode.TEXT_ONLY, message)
        } else {
            if (this.linkFinder.hasOnlyLink(message.text) && !message.previewFileName.isNullOrEmpty()) {
                linkPreviewView.setDisplayMode(DemoChatLinkPreviewView.DisplayMode.PREVIEW_ONLY, message)
                viewHolder.setupFooter(message, textResourcesProvider, false)
                applyCustomization(viewHolder.footerText, viewHolder.linkPreviewView, styleProvider)
                return
            }

            if (!linkFinder.hasOnlyLink(message.text) && !message.previewFileName.isNullOrEmpty()) {
                linkPreviewView.setDisplayMode(DemoChatLinkPreviewView.DisplayMode.PREVIEW_WITH_TEXT, message)
            } else {
                linkPreviewView.setDisplayMode(DemoChatLinkPreviewView.DisplayMode.TEXT_ONLY, message)
            }
        }
        viewHolder.setupFooter(message, textResourcesProvider, false)
        applyCustomization(viewHolder.footerText, viewHolder.linkPreviewView, styleProvider)
    }

    private fun applyCustomization(timeView: TextView, linkPreviewLayout: DemoChatLinkPreviewView, styleProvider: IStyleProvider) {
        styleProvider.setTextViewTextColor(timeView, styleProvider.fastCustomizationConfig.clientChatDetailsFontColor)
        styleProvider.setViewBackgroundStroke(linkPreviewLayout, styleProvider.fastCustomizationConfig.clientChatAgentMessageBorderColor)
        linkPreviewLayout.applyCustomization(
            styleProvider.fastCustomizationConfig.clientChatAgentBackgroundColor,
            styleProvider.fastCustomizationConfig.clientChatAgentFontColor,
            styleProvider.fastCustomizationConfig.clientLinkFontColor,
            styleProvider.fastCustomizationConfig.clientChatAgentMessageBorderColor)
    }

    internal class DemoLinkMessageViewHolder(itemView: View, footerStateProvider: FooterStateProvider) :
        FooterViewHolder(itemView, footerStateProvider) {
        val linkPreviewView: DemoChatLinkPreviewView = itemView.findViewById<DemoChatLinkPreviewView>(R.id.link_preview_view)!!
    }
}
