/*
 * Told of each new thing in the chat (a consultant's text, a file download starting or ending, the
 * consultant's file request or its notice turning on or off), so the audio, video and presentation
 * screens can mark their chat button.
 */
package com.zennotor.vcc.android.components.chat.callbacks

interface NewActionInChatListener {
    enum class ActionType {
        TEXT,
        FILE_DOWNLOAD_STARTED,
        FILE_DOWNLOAD_FINISHED,
        UPLOAD_REQUEST_ACTIVE,
        UPLOAD_REQUEST_INACTIVE,
        UPLOAD_REQUEST_NOTIFICATION_ACTIVE,
        UPLOAD_REQUEST_NOTIFICATION_INACTIVE
    }

    fun onNewActionInChat(type: ActionType)
}
