/*
 * Fetches the conversation's PDF summary from the interaction summary service, writes it into the
 * summary directory, and reports its path together with files already downloaded in the chat.
 * getChatHistoryFile adapts the service's success and error callbacks into a Single, then hands
 * the bytes to savePDFFile, which writes them through saveFile. getChatSummaryFiles builds its
 * result on that chain, and clear removes the summary directory.
 */
package com.zennotor.vcc.shared.business.file.summary

import javax.inject.Inject
import javax.inject.Named
import io.reactivex.Single
import timber.log.Timber
import com.zennotor.vcc.android.rest.GetPdfSummaryRequest
import com.zennotor.vcc.shared.business.file.FilesManager
import com.zennotor.vcc.shared.business.file.model.PelviTorFile
import com.zennotor.vcc.shared.communication.service.IInteractionSummaryService
import com.zennotor.vcc.shared.interaction.IInteractionObject
import java.io.File
import java.io.FileOutputStream

class PelvitorChatSummaryDownloader @Inject constructor(
    private val interactionSummaryService: IInteractionSummaryService,
    private val interactionObject: IInteractionObject,
    private val filesManager: FilesManager,
    @Named("summary_file_dir") private val summaryDir: File
) : ChatSummaryDownloader {

    /**
     * Single.create is lazy, so the request for the current partyId is sent only when the result
     * is subscribed to, and again on every subscription.
     */
    private fun getChatHistoryFile(): Single<String> {
        return Single.create<ByteArray>{ emitter ->
            interactionSummaryService.getPdfSummary(
                GetPdfSummaryRequest().apply { this.partyId = interactionObject.partyId },
                { response ->
                    Timber.d("requestForAdditionalFiles, response: ${response.pdfFile}")
                    // A service error takes the onError path below, so no file is written and the
                    // whole summary Single fails.
                    emitter.onSuccess(response.pdfFile)
                },
                { exception ->
                    Timber.e(
                        exception,
                        "requestForAdditionalFiles, error: $exception"

                    )
                    emitter.onError(exception)
                }
            )
        }.flatMap { bytes ->
            savePDFFile(bytes)
        }.doOnSuccess { filePath ->
            Timber.d("Chat pdf file: $filePath")
        }
    }

    private fun saveFile(content: ByteArray): File {
        // The name is always the same, so each download overwrites the previous summary file.
        val file = File(summaryDir, PDF_FILE_NAME)
        FileOutputStream(file).use { outputStream ->
            outputStream.write(content)
            outputStream.flush()
        }
        return file
    }

    private fun savePDFFile(content: ByteArray): Single<String> {
        // Because the write runs inside fromCallable, an IOException from writing becomes an error
        // of the Single instead of a thrown exception.
        return Single.fromCallable { saveFile(content).absolutePath }
    }

    override fun clear() {
        summaryDir.deleteRecursively()
    }

    // The chat summary PDF first, followed by the paths of all downloaded files.
    override fun getChatSummaryFiles(): Single<List<String>> {
        // Registers the directory and its summary file for removal when the JVM exits.
        summaryDir.deleteOnExit()
        File(summaryDir, PDF_FILE_NAME).deleteOnExit()
        return getChatHistoryFile()
            .map { chatHistoryFile -> listOf(chatHistoryFile) }
            .map { files ->
                files.toMutableList().apply {
                    // downloadedFiles is read only after the PDF has been saved, not when this
                    // method is called.
                    addAll(
                        filesManager.getDownloadedFiles().map { it.path }
                    )
                }
            }

    }


    companion object {
        private const val PDF_FILE_NAME = "conversation.pdf"
    }
}
