/*
 * Shows file messages from the client side in the chat list. It claims only ClientAttachment items
 * and inflates the client file row. Binding is left to DemoFileAdapterDelegate, which receives the
 * file, style, download and text services and the click listener. The subclass supplies only the
 * layout, the view holder type and the styling hook. The footer state provider is kept here
 * because the parent constructor does not take it, and every new view holder needs it.
 */
package com.zennotor.vcc.android.view.chat.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource
import com.zennotor.vcc.android.view.chat.FooterStateProvider
import com.zennotor.vcc.android.view.chat.NewDemoChatAdapter
import com.zennotor.vcc.android.widget.DemoChatFileView
import com.zennotor.vcc.shared.business.file.FilesManager
import com.zennotor.vcc.shared.business.file.contracts.FileDownloadManager
import com.zennotor.vcc.shared.business.file.model.PelviTorFile
import com.zennotor.vcc.shared.configuration.IStyleProvider
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider

class DemoClientFileMessageAdapterDelegate(
    filesManager: FilesManager,
    styleProvider: IStyleProvider,
    downloadManager: FileDownloadManager,
    textResourcesProvider: ITextResourcesProvider,
    private val footerStateProvider: FooterStateProvider,
    onChatFileClickListener: NewDemoChatAdapter.OnChatFileClickListener
) : DemoFileAdapterDelegate(
    filesManager,
    styleProvider,
    downloadManager,
    textResourcesProvider,
    onChatFileClickListener
) {
    /**
     * Styles the file view as an upload. The time label uses the client details font color, the
     * same color the consultant file delegate uses.
     */
    override fun applyCustomization(
        chatFileView: DemoChatFileView,
        time: TextView,
        styleProvider: IStyleProvider
    ) {
        chatFileView.applyCustomization(PelviTorFile.Type.UPLOAD)
        styleProvider.setTextViewTextColor(
            time,
            styleProvider.fastCustomizationConfig.clientChatDetailsFontColor
        )
    }

    /**
     * Adds no members of its own. As an inner class, each holder keeps a reference to this
     * delegate.
     */
    inner class DemoClientFileMessageViewHolder(
        itemView: View,
        footerStateProvider: FooterStateProvider
    ) : DemoFileMessageViewHolder(itemView, footerStateProvider)

    /**
     * attachToRoot is false, so the row gets the parent's layout params without being added to it;
     * RecyclerView adds the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        LayoutInflater.from(parent.context)
            .inflate(
                R.layout.demo_chat_client_file_message_row,
                parent,
                false
            ).let { itemView ->
                DemoClientFileMessageViewHolder(itemView, footerStateProvider)
            }


    /**
     * Claims only ClientAttachment items. Client text messages go to
     * DemoClientMessageAdapterDelegate, and consultant files go to the consultant file delegate.
     */
    override fun isForViewType(items: List<ChatMessage>, position: Int): Boolean =
        items[position].source == ChatMessageSource.ClientAttachment
}
