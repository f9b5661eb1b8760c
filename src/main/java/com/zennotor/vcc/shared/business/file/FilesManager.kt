/*
 * Declares the contract for tracking files exchanged in an interaction. It covers lists of all,
 * downloaded and uploaded files, per-file updates of path, signing state and cancellation, and
 * loading files from chat history. Changes are published through two observer interfaces: one for
 * transfer progress and file list updates, and one for file request state.
 */
package com.zennotor.vcc.shared.business.file

import io.reactivex.Single
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.shared.business.file.model.PelviTorFile

interface FilesManager {

    /**
     * Mutable flags that callers can read and set, describing the receiving, received, upload
     * request and upload started states.
     */
    var newFileReceiving: Boolean
    var newFileReceived: Boolean
    var uploadFileRequest: Boolean
    var uploadFileStarted: Boolean
    var newUploadFileRequestReceived: Boolean

    fun getFiles(): List<PelviTorFile>
    fun getDownloadedFiles(): List<PelviTorFile>
    fun getUploadedFiles(): List<PelviTorFile>
    fun hasDownloadedFiles(): Boolean
    fun hasUploadedFiles(): Boolean
    fun updateFilePath(id: String, path: String)
    fun cancelFileUpload(fileId: String)
    fun setFileSigned(fileId: String, signed: Boolean)
    fun parseHistoryMessages(messages: List<ChatMessage>)
    /**
     * When no count is given, this loads ADDITIONAL_FILES_COUNT (five) more history files. The
     * Single emits a Boolean result.
     */
    fun getAdditionalHistoryFiles(numberOfFiles: Int = ADDITIONAL_FILES_COUNT): Single<Boolean>

    // Observer
    fun attachFilesTransferListener(listener: FileTransferListener): Boolean
    fun detachFilesTransferListener(listener: FileTransferListener): Boolean
    fun attachFileRequestReceivedListener(listener: FileRequestChangedListener): Boolean
    fun detachFileRequestReceivedListener(listener: FileRequestChangedListener): Boolean

    interface FileTransferListener {
        fun notifyFileProgress(id: String)
        fun notifyFilesUpdated()
    }

    interface FileRequestChangedListener {
        fun onFileRequestChanged(isActive: Boolean)
        fun onFileRequestNotificationChanged(isActive: Boolean)
    }

    companion object {
        const val ADDITIONAL_FILES_COUNT = 5
    }
}
