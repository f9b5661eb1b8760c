/*
 * Renders quick-reply chat messages as the message text plus a horizontal strip of reply buttons,
 * built as a nested RecyclerView inside each row. The delegate claims QuickReplyMessage positions
 * and inflates the row. On bind, it hands the content's buttons to the holder, which installs a
 * new DemoRichContentQuickRepliesListAdapter for them. A tap on a button reaches the listener
 * passed to this delegate's constructor. The button strip is hidden once the message is marked as
 * replied, and the inherited holder methods set up footer actions and styling.
 */
package com.zennotor.vcc.android.view.chat.richContent.quickReplies

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zennotor.util.extensions.bindView
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.feature.richContent.model.QuickReplyMessage
import com.zennotor.vcc.android.rest.RichContentElement
import com.zennotor.vcc.android.view.adapter.AdapterDelegate
import com.zennotor.vcc.android.view.chat.FooterStateProvider
import com.zennotor.vcc.android.view.chat.delegates.DemoConsultantMessageAdapterDelegate
import com.zennotor.vcc.android.view.chat.messageSpanned
import com.zennotor.vcc.android.view.chat.recycler.HorizontalSpacingDecorator
import com.zennotor.vcc.android.view.chat.recycler.SidesSpacingDecorator
import com.zennotor.vcc.shared.configuration.IStyleProvider
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider

/**
 * The listener may be null, and every call to it goes through a safe invoke, so taps are then
 * ignored.
 */
class DemoQuickRepliesMessageAdapterDelegate(private val styleProvider: IStyleProvider, private val textResourcesProvider: ITextResourcesProvider,
                                             private val footerStateProvider: FooterStateProvider,
                                             private val listener: ((RichContentElement) -> Unit)?) : AdapterDelegate<List<ChatMessage>> {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.chat_quick_reply_message_row, parent, false)
        return QuickRepliesListViewHolder(inflate, styleProvider, footerStateProvider)
    }

    override fun isForViewType(items: List<ChatMessage>, position: Int): Boolean {
        return items[position] is QuickReplyMessage
    }

    override fun onBindViewHolder(items: List<ChatMessage>, position: Int, holder: RecyclerView.ViewHolder) {
        val quickReplyHolder = holder as QuickRepliesListViewHolder
        val message = items[position] as QuickReplyMessage
        val content = message.richContent
        if (content != null) {
            // The text is built by messageSpanned from the whole content with the row's context,
            // not taken from a plain title field.
            quickReplyHolder.contentText.text = content.messageSpanned(holder.itemView.context)
            val buttons = content.buttons
            // A new adapter is made on every bind, and the lambda forwards the tapped element to
            // the delegate's listener.
            quickReplyHolder.setReplies(buttons.toList()) {
                listener?.invoke(it)
            }
        }
        // Visibility is set on every bind, even when richContent is null, so a reused row always
        // follows this message's replied flag.
        quickReplyHolder.recyclerView.visibility = if (!message.messageReplied) View.VISIBLE else View.GONE
        quickReplyHolder.setupActions(message, holder.itemView.context, textResourcesProvider)
        quickReplyHolder.applyCustomization(styleProvider)
    }

    class QuickRepliesListViewHolder(private val view: View, private val styleProvider: IStyleProvider, footerStateProvider: FooterStateProvider) : DemoConsultantMessageAdapterDelegate.DemoConsultantMessageViewHolder(view, footerStateProvider) {
        val recyclerView: RecyclerView by bindView(R.id.replies_recycler)

        /**
         * Replacing the adapter drops the previous row's buttons, and invalidate asks for the
         * whole row to be redrawn.
         */
        fun setReplies(items: List<RichContentElement>, listener: ((RichContentElement) -> Unit)?) {
            recyclerView.apply {
                adapter = DemoRichContentQuickRepliesListAdapter(view.context, items, styleProvider, listener)
            }
            view.invalidate()
        }

        /**
         * This runs once per holder, so the layout manager and both spacing decorations are set up
         * only once; addItemDecoration appends, so doing this on each bind would stack
         * decorations.
         */
        init {
            recyclerView.apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                // Both dimension resources are read as pixel sizes: the small margin goes to
                // HorizontalSpacingDecorator and the chat content margin goes to
                // SidesSpacingDecorator.
                val smallSpacing = resources.getDimensionPixelSize(R.dimen.small_margin)
                val largeSpacing = resources.getDimensionPixelSize(R.dimen.chat_content_margin)
                addItemDecoration(HorizontalSpacingDecorator(smallSpacing))
                addItemDecoration(SidesSpacingDecorator(largeSpacing))
            }
        }
    }
}
