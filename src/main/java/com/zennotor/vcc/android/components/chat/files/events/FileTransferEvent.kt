/*
 * Immutable record of one chat file transfer, carried by every upload event.
 */
package com.zennotor.vcc.android.components.chat.files.events

import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource

/**
 * Callers must pass name, extension, size, source and the nullable id and partyPublicId; the other
 * fields have defaults.
 */
data class FileTransferEvent(
    val id: String?,
    val name: String,
    val extension: String,
    val description: String? = null,
    val fullName: String? = null,
    val size: Int,
    val sendingBack: Boolean? = null,
    val path: String? = "",
    val timestamp: Long = 0,
    val isFileHistorical: Boolean = false,
    val externalId: String? = null,
    val source: ChatMessageSource,
    val partyPublicId: String?
)
