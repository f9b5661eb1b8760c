/*
 * Uploads the customer's files during co-browsing (VccCobrowsingFileUploadManager): start sends one
 * file (and saves it when asked), and the upload can be paused, resumed, cancelled or stopped.
 * Written from that implementation and its callers.
 */
package com.zennotor.vcc.shared.business.file

import io.reactivex.Single
import com.zennotor.vcc.android.rest.UploadFileType
import com.zennotor.vcc.shared.interaction.IInteractionObject

interface CobrowsingFileUploadManager {
    fun start(
        byteArray: ByteArray,
        uploadFileType: UploadFileType,
        fileTransmissionInfo: FileTransmissionInfo,
        fileTransmissionSpeed: FileTransmissionSpeed,
        fileTransmissionConfiguration: IFileTransmissionConfiguration,
        interactionObject: IInteractionObject,
        withSave: Boolean
    )

    fun hasFiles(): Single<Boolean>

    fun isRunning(): Boolean

    fun pause()

    fun resume()

    fun cancel()

    fun stop()
}
