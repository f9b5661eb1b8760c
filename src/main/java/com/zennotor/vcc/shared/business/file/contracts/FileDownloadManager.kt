/*
 * Downloads the chat's files and keeps the saved ones (VccFileDownloadManager). Written from that
 * implementation and the callers (chat and files interactors, the chat rows, the main and
 * initializing activities): the members the implementation overrides.
 */
package com.zennotor.vcc.shared.business.file.contracts

import android.content.Context
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.events.files.SendFileStartedDtoEvent
import com.zennotor.vcc.android.events.files.UploadFileFinishedEvent
import com.zennotor.vcc.shared.business.file.OnFileDownloadStepListener
import com.zennotor.vcc.shared.business.file.VccFileTransmitter
import com.zennotor.vcc.shared.business.file.model.PelviTorFile
import java.io.File

interface FileDownloadManager {
    var savedIdFilesPathMap: HashMap<String, String>
    fun addToDownloadQueue(event: SendFileStartedDtoEvent, isFileHistorical: Boolean)
    fun addToDownloadQueue(event: SendFileStartedDtoEvent)
    fun addToDownloadQueue(event: UploadFileFinishedEvent)
    fun addOnFileDownloadStepListener(listener: OnFileDownloadStepListener)
    fun cleanExpiredFiles(): Boolean
    fun clearListeners()
    fun getFileFromServer(fileId: String): File?
    fun getFileFromServer(chatMessageAttachment: ChatMessage): File?
    fun getFileFromServerAsync(pelvitorFile: PelviTorFile)
    fun decryptData(obj: HashMap<String, String>): HashMap<String, String>
    fun encryptData(obj: HashMap<String, String>): HashMap<String, String>
    fun buildOfflineCacheFilename(userHashSuffix: String): String
    fun deleteSavedFiles()
    fun getSavedFile(fileId: String): File?
    fun getSavedFiles(): List<File>?
    fun printSavedFiles()
    fun getFileIdByPath(path: String): String?
    fun fetchFromCache(context: Context): List<HashMap<String, String>>?
    fun persistToCache(context: Context): Boolean
    fun getFileCount(): Int
    fun getCurrentTransfers(): List<VccFileTransmitter>
    fun hasFiles(): Boolean
    fun hasTransferingFiles(): Boolean
    fun getFile(chatMessageAttachment: ChatMessage): File?
    fun stop()
}
