/*
 * Fetches image previews of chat file attachments from the server, stores the returned bytes in
 * the preview cache, and exposes the results as RxJava Singles. Live and history lookups both
 * build a request capped at the display size, convert the response bytes with BitmapHelper, save
 * them through PreviewCacheManager and emit the cached name. Service failures are passed to the
 * Single's error channel.
 */
package com.zennotor.vcc.android.components.chat.receiving

import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.Single
import timber.log.Timber
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource
import com.zennotor.vcc.android.components.chat.files.preview.PreviewCacheManager
import com.zennotor.vcc.android.helpers.BitmapHelper
import com.zennotor.vcc.android.helpers.DeviceInfoHelper
import com.zennotor.vcc.android.rest.GetFilePreviewRequest
import com.zennotor.vcc.shared.communication.service.IClientOperationService
import com.zennotor.vcc.shared.communication.service.ICustomerFileDownloadService

@Singleton
class PelvitorChatPreviewFileRepository @Inject constructor(
    private val previewCacheManager: PreviewCacheManager,
    private val customerFileDownloadService: ICustomerFileDownloadService,
    private val clientOperationService: IClientOperationService
) : ChatPreviewFileRepository {

    /**
     * Adapts the callback-style service call into a Single that emits the cached preview name; the
     * request is sent on each subscription, not at creation.
     */
    private fun getFilePreview(request: GetFilePreviewRequest) : Single<String>
        = Single.create { emitter ->
        Timber.d("getFilePreview: initialize: fileId: ${request.externalFileId}:")

        clientOperationService.getFilePreview(request, {
            val bytes = BitmapHelper.convertToRawBytes(it.filePreviewBytes)

            val filePreviewName = previewCacheManager.savePreview(bytes)
            emitter.onSuccess(filePreviewName)
        }, {
            emitter.onError(it)
        })
    }

    private fun getHistoryFilePreview(chatMessage: ChatMessage): Single<ChatMessage> =
        Single.create { emitter->
            val request = previewRequest(chatMessage.fileId)
            // Uses the history download service rather than the client operation service; on
            // success it writes the cache name into the given message and emits that same
            // instance.
            customerFileDownloadService.getHistoryFilePreview(request,{
                Timber.d("getHistoryFilePreview: fileId: ${chatMessage.fileId}")
                val bytes = BitmapHelper.convertToRawBytes(it.filePreviewBytes)

                chatMessage.previewFileName = previewCacheManager.savePreview(bytes)
                emitter.onSuccess(chatMessage)
            }, {
                emitter.onError(it)
            })
        }

    private fun previewRequest(externalFileId: String) =
        GetFilePreviewRequest().apply {
            this.externalFileId = externalFileId
            // Caps the preview at the device's display dimensions.
            maxPreviewWidth = DeviceInfoHelper.getDisplayWidth()
            maxPreviewHeight = DeviceInfoHelper.getDisplayHeight()
        }

    /**
     * Only consultant attachments with a supported extension and a non-null fileId are fetched;
     * any other message is emitted unchanged without a network call.
     */
    override fun downloadHistoryFilePreview(fileMessage: ChatMessage): Single<ChatMessage> = if (fileMessage.source == ChatMessageSource.ConsultantAttachment
         && PreviewCacheManager.isSupportedExtension(fileMessage.fileExtension) && fileMessage.fileId != null) {
        getHistoryFilePreview(fileMessage)
    } else Single.just(fileMessage)

    override fun getChatPreviewFile(externalFileId: String): Single<String> =
        getFilePreview(previewRequest(externalFileId))
}
