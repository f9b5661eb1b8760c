/*
 * Fetches link metadata for a chat message, caches any preview image and hands the updated message
 * back as a Maybe.
 */
package com.zennotor.vcc.android.components.chat

import android.content.Context
import io.reactivex.Maybe
import io.reactivex.schedulers.Schedulers
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.components.chat.files.preview.PreviewCacheManager
import com.zennotor.vcc.android.rest.GetHyperLinkMetadataRequest
import com.zennotor.vcc.android.rest.GetHyperLinkMetadataResponse
import com.zennotor.vcc.shared.communication.service.IHyperLinkWithImageOperationService

class PelvitorChatLinkPreview(
    val context: Context,
    private val linkService: IHyperLinkWithImageOperationService,
    private val previewCacheManager: PreviewCacheManager
) : ChatLinkPreviewRepository {

    /**
     * Adapts the callback-based service call to Maybe, routing its success and error callbacks to
     * the emitter.
     */
    override fun getLinkPreview(chatMessage: ChatMessage) = Maybe.create<GetHyperLinkMetadataResponse> { emitter ->
        linkService.getHyperLinkMetadata(GetHyperLinkMetadataRequest().apply {
            hyperLink = chatMessage.linkUrl
        }, { emitter.onSuccess(it) }, { emitter.onError(it) })
    }.map {
        // The passed message itself is mutated with the cached preview's file name; with no image
        // bytes it is returned unchanged.
        it.imageBytes?.let { imageBytes ->
            chatMessage.previewFileName = previewCacheManager.savePreview(imageBytes)
        }
        chatMessage
    }.subscribeOn(Schedulers.io())
}
