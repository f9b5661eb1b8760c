/*
 * Immutable event pairing an UploadFilePrepareRequest with a SendFileFinishedDTO, compared by
 * value as a data class.
 */
package com.zennotor.vcc.android.events.files

import com.zennotor.vcc.android.rest.SendFileFinishedDTO
import com.zennotor.vcc.android.rest.UploadFilePrepareRequest

data class UploadFileFinishedEvent(
    val prepareDto: UploadFilePrepareRequest,
    val finishedDto: SendFileFinishedDTO
) {
}
