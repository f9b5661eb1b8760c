/*
 * Previews of the files in the chat (PelvitorChatPreviewFileRepository): a history message's file
 * preview downloaded into the message, and the cached preview file of a file id. Written from that
 * implementation and its caller.
 */
package com.zennotor.vcc.android.components.chat.receiving

import io.reactivex.Single
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage

interface ChatPreviewFileRepository {
    fun downloadHistoryFilePreview(fileMessage: ChatMessage): Single<ChatMessage>

    fun getChatPreviewFile(externalFileId: String): Single<String>
}
