/*
 * Shows chat messages whose source is SurveyInfo as rows in a RecyclerView, as one delegate among
 * those an adapter picks from through isForViewType. onCreateViewHolder inflates the row layout
 * and wraps it in a holder that binds its TextView. onBindViewHolder then colours that TextView
 * from the style provider's customization config and fills it with the message text.
 */
package com.zennotor.vcc.android.view.chat.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zennotor.util.extensions.bindView
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource
import com.zennotor.vcc.android.view.adapter.AdapterDelegate
import com.zennotor.vcc.android.view.chat.messageSpanned
import com.zennotor.vcc.shared.configuration.IStyleProvider

class DemoSurveyInfoAdapterDelegate(private val styleProvider: IStyleProvider) : AdapterDelegate<List<ChatMessage>> {

    class DemoSurveyInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val message: TextView by bindView(R.id.chat_info_message)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            LayoutInflater.from(parent.context)
                    .inflate(R.layout.demo_chat_survey_info_message_row, parent, false)
                    .let { DemoSurveyInfoViewHolder(it) }

    override fun isForViewType(items: List<ChatMessage>, position: Int): Boolean =
            items[position].source == ChatMessageSource.SurveyInfo

    override fun onBindViewHolder(items: List<ChatMessage>, position: Int, holder: RecyclerView.ViewHolder) {
        val message = items[position]

        // The cast holds only when the adapter binds a holder made by this delegate's
        // onCreateViewHolder for a position this delegate claimed.
        with(holder as DemoSurveyInfoViewHolder) {

            // "this.message" is the holder's TextView; plain "message" is the chat message
            styleProvider.setTextViewTextColor(
                    this.message,
                    styleProvider.fastCustomizationConfig.clientColoredElementsOfTheSurvey)

            // The text is spanned using the row's own context, which is taken from the holder's
            // item view.
            this.message.text = message.messageSpanned(itemView.context)
        }
    }
}
