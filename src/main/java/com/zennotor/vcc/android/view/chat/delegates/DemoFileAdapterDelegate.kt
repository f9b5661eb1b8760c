package com.zennotor.vcc.android.view.chat.delegates

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.view.adapter.AdapterDelegate
import com.zennotor.vcc.android.view.chat.FooterStateProvider
import com.zennotor.vcc.android.view.chat.NewDemoChatAdapter
import com.zennotor.vcc.android.widget.DemoChatFileView
import com.zennotor.vcc.shared.business.file.FilesManager
import com.zennotor.vcc.shared.business.file.contracts.FileDownloadManager
import com.zennotor.vcc.shared.business.file.model.PelviTorFile
import com.zennotor.vcc.shared.configuration.IStyleProvider
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider
import java.util.Locale

abstract class DemoFileAdapterDelegate(
    private var filesManager: FilesManager,
    private val styleProvider: IStyleProvider,
    private val downloadManager: FileDownloadManager,
    private val textResourcesProvider: ITextResourcesProvider,
    private val onChatFileClickListener: NewDemoChatAdapter.OnChatFileClickListener
) : AdapterDelegate<List<ChatMessage>>, NewDemoChatAdapter.OnChatFileClickListener {

    private fun fileSizeAsString(fileSizeKB: Int): String {
        return if (fileSizeKB < 1024) "$fileSizeKB KB" else "${fileSizeKB / 1024} MB"
    }

    private fun updateFileState(pelviTorFile: PelviTorFile?, fileMessageViewHolder: DemoFileMessageViewHolder) {
        val fileView = fileMessageViewHolder.chatFileView
        fileView.hideOutdatedMessage()

        if (pelviTorFile is PelviTorFile.Transfer) {
            fileView.displayAsTransfer(pelviTorFile as PelviTorFile.Transfer)
        } else if (pelviTorFile is PelviTorFile.InQueue) {
            fileView.displayAsInQueue()
        } else if (pelviTorFile is PelviTorFile.Historical) {
            fileView.displayAsHistorical()
        } else if (pelviTorFile is PelviTorFile.Finished) {
            fileView.displayAsFinished()
        } else fileView.hideProgressBar()
    }

    private fun setFileExpired(fileMessageViewHolder: DemoFileMessageViewHolder) {
        val fileView = fileMessageViewHolder.chatFileView
        fileView.displayAsOutdated()
        fileView.setOnClickListener(null)
    }

    abstract fun applyCustomization(fileView: DemoChatFileView, timeView: TextView, styleProvider: IStyleProvider)

    override fun onFileClick(file: PelviTorFile) {
        if (file is PelviTorFile.Historical || file is PelviTorFile.Canceled) {
            downloadManager.getFileFromServer(file.fileId)
        } else {
            onChatFileClickListener.onFileClick(file)
        }
    }

    override fun onBindViewHolder(items: List<ChatMessage>, position: Int, holder: RecyclerView.ViewHolder) {
        val viewHolder = holder as DemoFileMessageViewHolder
        val message = items[position]

        val fileSizeAsString = holder.itemView.context.getString(
            com.zennotor.vcc.android.R.string.chat_header_text_separator,
            fileSizeAsString((message.fileSize / 1024)),
            message.fileExtension.replace(".", "").uppercase(Locale.getDefault()))

        viewHolder.chatFileView.setFileName(message.fileName)
        viewHolder.chatFileView.setFileSize(fileSizeAsString)
        viewHolder.chatFileView.setFileTimeStamp(message.getTimeAsString())

        applyCustomization(viewHolder.chatFileView, viewHolder.footerText, styleProvider)

        val fileInfo = filesManager.getFiles().firstOrNull { message.fileId == it.fileId }
        if (fileInfo != null) {
            updateFileState(fileInfo, viewHolder)
            viewHolder.chatFileView.setOnClickListener { onFileClick(fileInfo) }
        } else {
            setFileExpired(viewHolder)
        }

        viewHolder.setupFooter(message, textResourcesProvider, false)
    }

    open class DemoFileMessageViewHolder(itemView: View, footerStateProvider: FooterStateProvider) :
        FooterViewHolder(itemView, footerStateProvider) {
        val container: ConstraintLayout = itemView.findViewById<ConstraintLayout>(R.id.container)!!
        val chatFileView: DemoChatFileView = itemView.findViewById<DemoChatFileView>(R.id.demo_chat_file_view)!!
    }
}
