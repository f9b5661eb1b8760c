/*
 * Why a chat file transfer ended without the file: it was cancelled, or it failed.
 */
package com.zennotor.vcc.android.components.chat.files.events

enum class FileTransferFailedReason {
    CANCELLED,
    ERRORED
}
