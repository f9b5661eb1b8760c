package com.zennotor.vcc.shared.business.file

/** A file the customer sends, uploaded in chunks (VccFileUploader). */
interface IVccFileUploader : IVccFileTransmitter {
    fun getBytes(): ByteArray
}
