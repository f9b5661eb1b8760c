/*
 * Renders consultant attachments that have a cached preview image as rows in a delegate-based
 * RecyclerView adapter. isForViewType claims a row, onCreateViewHolder inflates the preview
 * layout, and onBindViewHolder fills the preview, footer and file state, then applies colours from
 * the style provider's customization config. File state is looked up in FilesManager by fileId.
 * Clicks go through onFileClick, which this class implements itself so it can intercept some file
 * states before handing the rest to the supplied listener.
 */
package com.zennotor.vcc.android.view.chat.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource
import com.zennotor.vcc.android.components.chat.files.preview.PreviewCacheManager
import com.zennotor.vcc.android.view.adapter.AdapterDelegate
import com.zennotor.vcc.android.view.chat.FooterStateProvider
import com.zennotor.vcc.android.view.chat.NewDemoChatAdapter
import com.zennotor.vcc.android.widget.DemoChatPreviewFileView
import com.zennotor.vcc.shared.business.file.FilesManager
import com.zennotor.vcc.shared.business.file.contracts.FileDownloadManager
import com.zennotor.vcc.shared.business.file.model.PelviTorFile
import com.zennotor.vcc.shared.configuration.IStyleProvider
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider

class DemoConsultantFilePreviewMessageAdapterDelegate(
    private val filesManager: FilesManager,
    private val styleProvider: IStyleProvider,
    private val downloadManager: FileDownloadManager,
    private val textResourcesProvider: ITextResourcesProvider,
    private val onChatFileClickListener: NewDemoChatAdapter.OnChatFileClickListener,
    private val footerStateProvider: FooterStateProvider
) : AdapterDelegate<List<ChatMessage>>, NewDemoChatAdapter.OnChatFileClickListener {

    override fun isForViewType(items: List<ChatMessage>, position: Int): Boolean {

        // All three conditions must hold: the message is a consultant attachment,
        // PreviewCacheManager supports its extension, and it has a preview file name. A supported
        // attachment without previewFileName is not claimed here.
        return items[position].source == ChatMessageSource.ConsultantAttachment
            && PreviewCacheManager.isSupportedExtension(items[position].fileExtension)
            && items[position].previewFileName != null

    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.demo_chat_consultant_file_preview, parent, false)
        return DemoConsultantFilePreviewViewHolder(view, footerStateProvider)
    }

    override fun onBindViewHolder(items: List<ChatMessage>, position: Int, holder: RecyclerView.ViewHolder) {
        // The cast assumes the holder came from onCreateViewHolder; any other holder type throws
        // ClassCastException.
        val consultantFilePreviewViewHolder = holder as DemoConsultantFilePreviewViewHolder
        val chatMessage = items[position]

        consultantFilePreviewViewHolder.filePreview.setFilePreview(chatMessage.previewFileName)
        consultantFilePreviewViewHolder.setupFooter(chatMessage, textResourcesProvider, false)
        // Sets the click listener and progress display from the current file state. The colour
        // calls below run afterwards, so the progress bar is tinted in whichever state updateFile
        // chose.
        updateFile(consultantFilePreviewViewHolder, chatMessage)

        styleProvider.setTextViewTextColor(
            consultantFilePreviewViewHolder.footerText,
            styleProvider.fastCustomizationConfig.clientChatDetailsFontColor
        )
        styleProvider.setViewBackgroundStroke(
            consultantFilePreviewViewHolder.itemView,
            styleProvider.fastCustomizationConfig.clientChatAgentMessageBorderColor
        )
        styleProvider.setProgressBarProgressColor(
            consultantFilePreviewViewHolder.filePreview.progress,
            styleProvider.fastCustomizationConfig.clientMainColor
        )

    }

    override fun onFileClick(file: PelviTorFile) {
        // Historical and Canceled files are fetched from the server by fileId and never reach the
        // listener; every other state is forwarded unchanged.
        if (file is PelviTorFile.Historical || file is PelviTorFile.Canceled) {
            downloadManager.getFileFromServer(file.fileId)
        } else {
            onChatFileClickListener.onFileClick(file)
        }
    }

    private fun updateFile(holder: DemoConsultantFilePreviewViewHolder, item: ChatMessage) {
        // Only the first file with a matching fileId is used. If none matches, this bind sets
        // neither a click listener nor a progress state.
        val file = filesManager.getFiles().firstOrNull { storedFile -> storedFile.fileId == item.fileId }

        file?.let {
            holder.filePreview.setOnClickListener { _ -> onFileClick(it) }

            // Transfer shows progress for that file and InQueue shows the queued state. Finished
            // and all other states hide the progress bar.
            when (it) {
                is PelviTorFile.Transfer -> holder.filePreview.displayAsTransfer(it)
                is PelviTorFile.InQueue -> holder.filePreview.displayInQueue()
                is PelviTorFile.Finished -> holder.filePreview.hideProgressBar()
                else -> holder.filePreview.hideProgressBar()
            }
        }
    }

    class DemoConsultantFilePreviewViewHolder constructor(itemView: View, footerStateProvider: FooterStateProvider) : FooterViewHolder(itemView, footerStateProvider) {
        val filePreview: DemoChatPreviewFileView = itemView.findViewById<DemoChatPreviewFileView>(R.id.demo_chat_preview_file_view)!!
    }
}
