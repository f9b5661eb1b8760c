/*
 * Handles PDF signing. It forwards a customer's PDF to the chat component for upload and reports
 * upload progress back to the view, or sends a signing rejection to the file upload service. The
 * view must be attached before any callback runs, because it is a lateinit field. Upload events
 * arrive through this presenter, which registers itself as the chat files listener in
 * onAttached().
 */
package com.zennotor.vcc.business.pdfsigning

import javax.inject.Inject
import timber.log.Timber
import com.zennotor.vcc.android.architecture.LegacyPresenter
import com.zennotor.vcc.android.components.chat.ChatComponent
import com.zennotor.vcc.android.components.chat.files.callbacks.FileUploadListener
import com.zennotor.vcc.android.components.chat.files.events.FileUploadFailedEvent
import com.zennotor.vcc.android.components.chat.files.events.FileUploadFinishedEvent
import com.zennotor.vcc.android.components.chat.files.events.FileUploadProgressEvent
import com.zennotor.vcc.android.components.chat.files.events.FileUploadStartedEvent
import com.zennotor.vcc.android.events.files.CustomerFileEvent
import com.zennotor.vcc.android.interaction.model.InteractionConfig
import com.zennotor.vcc.android.rest.RejectSigningRequest
import com.zennotor.vcc.business.pdfsigning.contracts.PdfSignView
import com.zennotor.vcc.shared.communication.service.IFileUploadService

class PdfSignPresenter @Inject constructor(val interactionConfig: InteractionConfig, val fileUploadService: IFileUploadService, val chatComponent: ChatComponent) : LegacyPresenter<PdfSignView>, FileUploadListener {

    override fun attach(view: PdfSignView) {
        Timber.d("attach, view: $view")
        this.view = view
    }

    override fun detach() {
        Timber.d("detach")
    }

    override fun onAttached() {
        Timber.d("onAttached")

        // Upload start, progress, finish and failure events reach this presenter only after this
        // registration.
        chatComponent.attachChatFilesListener(this)
    }

    override fun onBeforeDetach() {
        Timber.d("onBeforeDetach")
    }

    /**
     * Set only by attach(). Any view call made before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var view: PdfSignView

    fun uploadPdfFile(customerFileInfo: CustomerFileEvent) {
        Timber.d("uploadPdfFile, customerFileInfo: $customerFileInfo")

        chatComponent.startUserFileUploading(customerFileInfo)
    }

    fun declinePdfSign(fileId: String) {
        Timber.d("declinePdfSign, fileId: $fileId")
        // The lambda that takes an exception reports the failure to the view, using a fixed text
        // when the message is null. The other lambda confirms the rejection.
        fileUploadService.rejectSigning(RejectSigningRequest().apply {
            this.fileId = fileId
        }, {
            view.onPdfRejected()
        }, { e ->
            view.onError(e.message ?: "Unknown error")
        })
    }

    override fun onFileUploadFinished(event: FileUploadFinishedEvent) {
        Timber.d("onFileUploadFinished, event: $event")

        view.onPdfUploadFinished()
    }

    override fun onFileUploadFailed(event: FileUploadFailedEvent) {
        Timber.d("onFileUploadFailed, event: $event")

        // A failed upload is shown to the view the same way as a declined signing.
        view.onPdfRejected()
    }

    override fun onFileUploadProgress(event: FileUploadProgressEvent) {
        Timber.d("onFileUploadProgress, event: $event")

        // If the percentage is fractional, toInt() truncates it, so 99.9 becomes 99.
        view.onPdfUploadProgressUpdate(event.progressPercent.toInt())
    }

    override fun onFileUploadStarted(event: FileUploadStartedEvent) {
        Timber.d("onFileUploadStarted, event: $event")

        view.onPdfUploadStarted()
    }

}
