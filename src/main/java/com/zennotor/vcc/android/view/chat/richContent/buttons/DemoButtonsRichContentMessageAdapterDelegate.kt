/*
 * Lets a multi-type chat list render ButtonsMessage entries as a colored bubble holding a title
 * and a nested vertical list of buttons. isForViewType routes positions holding a ButtonsMessage
 * here, and onCreateViewHolder inflates the bubble. onBindViewHolder fills the bubble and hands
 * the buttons to a fresh DemoButtonsItemAdapter through setItems. Taps on those buttons reach the
 * same listener that was given to this delegate.
 */
package com.zennotor.vcc.android.view.chat.richContent.buttons

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zennotor.util.extensions.bindView
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.feature.richContent.model.ButtonsMessage
import com.zennotor.vcc.android.rest.RichContentElement
import com.zennotor.vcc.android.view.adapter.AdapterDelegate
import com.zennotor.vcc.android.view.chat.messageSpanned
import com.zennotor.vcc.shared.configuration.IStyleProvider

class DemoButtonsRichContentMessageAdapterDelegate constructor(private val styleProvider: IStyleProvider,
                                                  private val listener: ((RichContentElement) -> Unit)?) : AdapterDelegate<List<ChatMessage>> {
    override fun isForViewType(items: List<ChatMessage>, position: Int): Boolean {
        return items[position] is ButtonsMessage
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ButtonsViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.chat_buttons_message_row, parent, false),
                styleProvider
        )
    }

    /**
     * Both casts assume isForViewType returned true for this position; any other message or holder
     * type throws ClassCastException.
     */
    override fun onBindViewHolder(items: List<ChatMessage>, position: Int, holder: RecyclerView.ViewHolder) {
        val holderResult = holder as ButtonsViewHolder
        val item = items[position] as ButtonsMessage
        // When richContent is null, the title and inner list are not touched, but customization
        // below still runs.
        item.richContent?.apply {
            holderResult.title.text = messageSpanned(holder.itemView.context)
            holderResult.setItems(this@apply.buttons.toList(), listener)
        }
        applyCustomization(holderResult.itemView, holderResult.title)
    }

    private fun applyCustomization(container: View, title: TextView) {
        styleProvider.apply {
            setViewBackgroundColor(container, fastCustomizationConfig.clientChatAgentBackgroundColor)
            // The stroke is set on whatever drawable is the background after the fill color above
            // has been applied.
            setDrawableStrokeColor(container.background, fastCustomizationConfig.clientChatAgentMessageBorderColor)
            setTextViewTextColor(title, fastCustomizationConfig.clientMainColor)
        }
    }

    class ButtonsViewHolder(private val view: View, private val styleProvider: IStyleProvider) :
        RecyclerView.ViewHolder(view) {
        val title: TextView by bindView(R.id.buttons_item_title)
        val recyclerView: RecyclerView by bindView(R.id.buttons_recycler)

        /**
         * The layout manager is set once per holder, while the adapter is replaced on every bind.
         */
        init {
            recyclerView.layoutManager = LinearLayoutManager(view.context, RecyclerView.VERTICAL, false)
        }

        fun setItems(items: List<RichContentElement>, listener: ((item: RichContentElement) -> Unit)?) {
            // Replacing the adapter drops the previous message's buttons; an empty list shows no
            // rows.
            recyclerView.adapter = DemoButtonsItemAdapter(view.context, items, styleProvider, listener)
            view.invalidate()
        }
    }
}
