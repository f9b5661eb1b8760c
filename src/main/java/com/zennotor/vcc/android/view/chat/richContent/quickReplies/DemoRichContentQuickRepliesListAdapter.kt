/*
 * Backs the horizontal list of quick-reply buttons inside a quick-reply chat row. It holds a fixed
 * list of rich-content elements and shows each element's HTML title as button text. It styles
 * every button from the fast customization config and sends the tapped element to an optional
 * callback. Because the list is fixed at construction, a new adapter is needed whenever the
 * buttons change.
 */
package com.zennotor.vcc.android.view.chat.richContent.quickReplies

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zennotor.util.extensions.bindView
import com.zennotor.util.extensions.fromHtml
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.rest.RichContentElement
import com.zennotor.vcc.shared.configuration.IStyleProvider

class DemoRichContentQuickRepliesListAdapter(private val context: Context, private val items: List<RichContentElement>,
                                             private val styleProvider: IStyleProvider,
                                             private val callback: ((RichContentElement) -> Unit)?) : RecyclerView.Adapter<DemoRichContentQuickRepliesListAdapter.QuickReplyViewHolder>() {

    /**
     * This runs on every bind, so a reused view always gets the client button font colour, plus
     * the client main colour for its background and stroke.
     */
    private fun applyCustomization(replyView: TextView) {
        styleProvider.apply {
            setTextViewTextColor(replyView, fastCustomizationConfig.clientButtonFilledFontColor)
            setViewBackgroundColorAndStroke(replyView, fastCustomizationConfig.clientMainColor)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The click listener is replaced on each bind and captures this position's element, so a
     * reused view reports its current reply; with a null callback, taps do nothing.
     */
    override fun onBindViewHolder(holder: QuickReplyViewHolder, position: Int) {
        val reply = items[position]
        holder.reply.text = reply.title.fromHtml()
        holder.reply.setOnClickListener {
            callback?.invoke(reply)
        }
        applyCustomization(holder.reply)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuickReplyViewHolder {
        // Inflates with the context given to the constructor rather than the parent's, and does
        // not attach the view, since RecyclerView adds it itself.
        val replyView = LayoutInflater.from(context).inflate(R.layout.rich_content_quick_reply_item, parent, false)
        return QuickReplyViewHolder(replyView)
    }

    class QuickReplyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val reply: TextView by bindView(R.id.reply)
    }
}
