/*
 * Renders disclaimer messages as chat rows with HTML-formatted text. Only rows whose source is
 * Disclaimer are claimed. Each bind parses the message text as HTML, lets the TextView handle
 * links, and tints the text with the system-message font colour from the style provider.
 */
package com.zennotor.vcc.android.view.chat.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zennotor.util.extensions.bindView
import com.zennotor.util.extensions.fromHtml
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource
import com.zennotor.vcc.android.view.adapter.AdapterDelegate
import com.zennotor.vcc.shared.configuration.IStyleProvider

class DemoDisclaimerMessageAdapterDelegate(private val styleProvider: IStyleProvider) :
    AdapterDelegate<List<ChatMessage>> {

    override fun isForViewType(items: List<ChatMessage>, position: Int): Boolean {
        return items[position].source == ChatMessageSource.Disclaimer
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.demo_chat_disclaimer_message_row, parent, false)
        return DemoDisclaimerMessageViewHolder(
            view
        )
    }

    override fun onBindViewHolder(items: List<ChatMessage>, position: Int, holder: RecyclerView.ViewHolder) {
        val item = items[position]
        val disclaimerHolder = holder as DemoDisclaimerMessageViewHolder

        // Each bind replaces the text with the HTML-parsed message, so a recycled holder never
        // shows the previous disclaimer.
        disclaimerHolder.disclaimerMessage.text = item.text.fromHtml()
        disclaimerHolder.disclaimerMessage.handleLinks()
        disclaimerHolder.disclaimerMessage.applyCustomization(styleProvider)
    }

    /**
     * This private TextView extension keeps the colour rule local to this delegate. It uses
     * clientSystemMessageFontColor, not the agent or details colours used by consultant rows.
     */
    private fun TextView.applyCustomization(styleProvider: IStyleProvider) {
        styleProvider.setTextViewTextColor(
            this,
            styleProvider.fastCustomizationConfig.clientSystemMessageFontColor
        )
    }
    class DemoDisclaimerMessageViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The view is obtained through the bindView property delegate rather than a findViewById
         * call in the constructor.
         */
        val disclaimerMessage: TextView by bindView(R.id.disclaimer_text)
    }
}
