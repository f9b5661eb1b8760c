package com.zennotor.vcc.shared.business.file

import com.zennotor.vcc.android.events.files.SendFileStartedDtoEvent

/** A file the consultant sends, received in chunks (VccFileDownloader). */
interface IVccFileDownloader : IVccFileTransmitter {
    val sendFileStartedDtoEvent: SendFileStartedDtoEvent

    val bytes: ByteArray

    fun isFileHistorical(): Boolean

    fun setFileIsHistorical()
}
