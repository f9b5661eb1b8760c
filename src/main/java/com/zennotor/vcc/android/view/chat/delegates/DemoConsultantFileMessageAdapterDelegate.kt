/*
 * Shows file messages from the consultant side in the chat list. It claims only
 * ConsultantAttachment items and inflates the consultant file row. Binding, downloads and clicks
 * are handled by DemoFileAdapterDelegate, which receives the services and listener passed through
 * the constructor. Only the layout, the holder type and the styling hook are set here. The footer
 * state provider is kept here because the parent does not receive it, and each new view holder
 * needs it.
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

class DemoConsultantFileMessageAdapterDelegate(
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
     * Styles the file view for download instead of upload. The time label takes the same client
     * details font color as in the client file delegate.
     */
    override fun applyCustomization(
        chatFileView: DemoChatFileView,
        time: TextView,
        styleProvider: IStyleProvider
    ) {
        chatFileView.applyCustomization(PelviTorFile.Type.DOWNLOAD)
        styleProvider.setTextViewTextColor(
            time,
            styleProvider.fastCustomizationConfig.clientChatDetailsFontColor
        )
    }

    /**
     * Adds no members of its own. Being inner, each holder keeps a reference to this delegate.
     */
    inner class DemoConsultantFileMessageViewHolder(
        itemView: View,
        footerStateProvider: FooterStateProvider
    ) : DemoFileMessageViewHolder(itemView, footerStateProvider)

    /**
     * attachToRoot is false, so RecyclerView adds the row itself, and the parent's layout params
     * still apply.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        LayoutInflater.from(parent.context)
            .inflate(
                R.layout.demo_chat_consultant_file_message_row,
                parent,
                false
            ).let { itemView ->
                DemoConsultantFileMessageViewHolder(itemView, footerStateProvider)
            }

    /**
     * Claims only ConsultantAttachment items. Client files are claimed by the client file
     * delegate, so the two never compete for one position.
     */
    override fun isForViewType(items: List<ChatMessage>, position: Int): Boolean =
        items[position].source == ChatMessageSource.ConsultantAttachment
}
