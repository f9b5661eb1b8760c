/*
 * Told of the chat's file transfers both ways.
 */
package com.zennotor.vcc.android.components.chat.files.callbacks

interface ChatFileTransferListener : FileDownloadListener, FileUploadListener
