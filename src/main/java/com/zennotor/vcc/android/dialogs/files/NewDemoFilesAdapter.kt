/*
 * Shows PelviTorFile entries in a RecyclerView, one DemoChatFileView per row. updateAdapter
 * replaces the whole list and dispatches a DiffUtil result. updateFile swaps one entry matched by
 * fileId. Both write the private items list that getItemCount and onBindViewHolder read. Binding
 * fills in the name, size, timestamp, source-based customization and state view, and row clicks go
 * to onFileClickListener when one is set.
 */
package com.zennotor.vcc.android.dialogs.files

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import timber.log.Timber
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource
import com.zennotor.vcc.android.widget.DemoChatFileView
import com.zennotor.vcc.shared.business.file.model.PelviTorFile
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider
import java.text.SimpleDateFormat
import java.util.Locale

class NewDemoFilesAdapter(val context: Context, val textResourcesProvider: ITextResourcesProvider) : RecyclerView.Adapter<NewDemoFilesAdapter.FileViewHolder>() {

  private val items = mutableListOf<PelviTorFile>()
  /**
   * Locale.ENGLISH keeps the timestamp format the same whatever the device locale is.
   */
  private val dateFormat = SimpleDateFormat("dd-MM-yyyy | HH:mm:ss", Locale.ENGLISH)

  var onFileClickListener: ((PelviTorFile) -> Unit)? = null

  /**
   * return file size string for KB and MBs
   */
  private fun fileSizeAsString(fileSizeKB: Int): String = if (fileSizeKB < 1024) "$fileSizeKB KB" else "${fileSizeKB / 1024} MB"

  override fun getItemCount(): Int {
    return items.count()
  }

  class FileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val chatFileView: DemoChatFileView = itemView.findViewById<DemoChatFileView>(R.id.demo_chat_file_view)!!
  }

  fun updateAdapter(newItems: List<PelviTorFile>) {
    // The callback holds the live items list, so the diff must be calculated before that list is
    // cleared. Moves are not detected.
    val result = DiffUtil.calculateDiff(FilesDiffUtilCallback(items, newItems), false)

    items.clear()
    items.addAll(newItems)

    // Updates are dispatched only after items holds the new list, so rebinding reads the new data.
    result.dispatchUpdatesTo(this)
  }

  fun updateFile(file: PelviTorFile) {
    val position = items.indexOfFirst { it.fileId == file.fileId }
    Timber.d("updateFile: file id: ${file.fileId}, position: $position")

    // indexOfFirst returns -1 when no file has this id, and the update is then ignored.
    if (position >= 0) {
      items[position] = file
      notifyItemChanged(position)
    }
  }

  /**
   * Depending on given file type, display a proper view content
   */
  private fun setFileState(file: PelviTorFile, fileView: DemoChatFileView) {
    // This is cleared on every bind because a recycled view may still show it from an earlier
    // file.
    fileView.hideOutdatedMessage()
    when (file) {
      is PelviTorFile.Transfer -> fileView.displayAsTransfer(file)
      is PelviTorFile.InQueue -> fileView.displayAsInQueue()
      is PelviTorFile.Historical -> fileView.displayAsHistorical()
      is PelviTorFile.Finished -> fileView.displayAsFinished()
      else -> fileView.hideProgressBar()
    }
  }

  override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
    val file = items[position]
    // The byte size is cut to whole KB and then to whole MB: 3145728 bytes gives 3072 KB, which
    // shows as "3 MB", while 500000 bytes shows as "488 KB". An extension ".pdf" becomes "PDF".
    val fileSize = context.getString(R.string.chat_header_text_separator, fileSizeAsString(file.size / 1024), file.extension.replace(".", "").uppercase(Locale.getDefault()))

    with(holder.chatFileView) {
      setFileName(file.fileName)
      setFileSize(fileSize)
      setFileTimeStamp(dateFormat.format(file.timestamp))
      holder.chatFileView.setOnClickListener { onFileClickListener?.invoke(file) }

      when (file.source) {
        ChatMessageSource.ClientAttachment -> {
          applyCustomization(PelviTorFile.Type.UPLOAD)
        }
        ChatMessageSource.ConsultantAttachment -> {
          applyCustomization(PelviTorFile.Type.DOWNLOAD)
        }
        else -> {
          // Other sources get no customization, only this log.
          Timber.d("Unsuported item source ${file.source}")
        }
      }

      setFileState(file, this)

      setTimestampVisible(true)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    val row = inflater.inflate(R.layout.demo_file_manager_row, parent, false)

    return FileViewHolder(row)
  }
}
