/*
 * Extension functions turn chat file sources (customer file events, downloaders, uploaders,
 * sent-file DTO events and transmission info) into FileTransferEvent records or attachment
 * ChatMessage entries. The downloader and uploader mappers delegate to the DTO and
 * transmission-info mappers, so every FileTransferEvent here is built by one of those two.
 */
package com.zennotor.vcc.android.components.chat

import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource
import com.zennotor.vcc.android.components.chat.files.events.FileTransferEvent
import com.zennotor.vcc.android.components.chat.files.events.FileUploadStartedEvent
import com.zennotor.vcc.android.events.files.CustomerFileEvent
import com.zennotor.vcc.android.events.files.SendFileStartedDtoEvent
import com.zennotor.vcc.shared.business.file.FileTransmissionInfo
import com.zennotor.vcc.shared.business.file.VccFileDownloader
import com.zennotor.vcc.shared.business.file.VccFileUploader
import java.util.Date

/**
 * A typing indicator is identified purely by the message's isPreviewMessage flag.
 */
fun ChatMessage.isTypingMessage() = isPreviewMessage

/**
 * The message is stamped with the current time, not the file's send time, and is marked a client
 * attachment both in the constructor and in setFileInfo.
 */
fun CustomerFileEvent.mapToFileMessage(authorDisplayName: String, content: String) =

    ChatMessage(

        authorDisplayName, content, Date(), true, ChatMessageSource.ClientAttachment, false, null, null

    ).apply {

        setFileInfo(fileName, fileId, fileSize, extension, ChatMessageSource.ClientAttachment)

    }

fun VccFileDownloader.mapToFileTransferEvent() = sendFileStartedDtoEvent.mapToFileTransferEvent()

fun VccFileUploader.mapToFileTransferEvent() = fileTransmissionInfoDto.mapToFileTransferEvent()

/**
 * Sending-back and path are left null and the file is never historical; a missing event source
 * falls back to ConsultantAttachment.
 */
fun SendFileStartedDtoEvent.mapToFileTransferEvent(partyPublicId: String? = null) =

    FileTransferEvent(

        dto.fileId,

        dto.name,

        dto.extension,

        dto.description,

        dto.fullName,

        dto.size,

        null,

        null,

        dto.sendDate.time,

        false,

        dto.externalId,

        source ?: ChatMessageSource.ConsultantAttachment,

        partyPublicId

    )

fun FileUploadStartedEvent.mapToFileMessage() =

    fileTransferEvent.let {

        // Author is empty and the file name doubles as the message text.
        ChatMessage("", it.name, Date(), true, ChatMessageSource.ClientAttachment, false, null, null).apply {

            setFileInfo(it.name, it.id, it.size, it.extension, ChatMessageSource.ClientAttachment)

        }

    }

/**
 * JvmOverloads lets Java callers omit the trailing defaults; a null path becomes an empty string,
 * while description, full name and external id stay null.
 */
@JvmOverloads
fun FileTransmissionInfo.mapToFileTransferEvent(isFileHistorical: Boolean = false, publicSenderId: String? = null) =

    FileTransferEvent(

        fileId,

        name,

        extension,

        null,

        null,

        size,

        isSendingBack,

        path ?: "",

        timestamp,

        isFileHistorical,

        null,

        source,

        publicSenderId

    )
