/*
 * Gives the service's three upload calls Kotlin signatures with explicit callback types, and fixes
 * the JVM class name that holds these top-level functions. Inside each body the call with the same
 * name resolves to the interface's own member, because Kotlin prefers members over extensions. The
 * arguments are therefore forwarded unchanged.
 */
@file:JvmName("FileUploadServiceWrapperKt")

package com.zennotor.vcc.android.feature.fileupload

import com.zennotor.util.Action0
import com.zennotor.util.Action1
import com.zennotor.vcc.android.rest.FileUploadingFinishedRequest
import com.zennotor.vcc.android.rest.UploadFileChunkRequest
import com.zennotor.vcc.android.rest.UploadFileChunkResponse
import com.zennotor.vcc.android.rest.UploadFilePrepareRequest
import com.zennotor.vcc.android.rest.UploadFilePrepareResponse
import com.zennotor.vcc.shared.communication.service.IFileUploadService

/** Extension functions for the [IFileUploadService]. */
internal fun IFileUploadService.uploadFilePrepare(
        uploadFilePrepareRequest: UploadFilePrepareRequest,
        onSuccess: Action1<UploadFilePrepareResponse>,
        onFailure: Action1<Exception>
) = uploadFilePrepare(
        uploadFilePrepareRequest,
        onSuccess,
        onFailure
)

/**
 * Forwards a chunk request, with callbacks typed for the chunk response.
 */
internal fun IFileUploadService.uploadFileChunk(
        uploadFilePrepareRequest: UploadFileChunkRequest,
        onSuccess: Action1<UploadFileChunkResponse>,
        onFailure: Action1<Exception>
) = uploadFileChunk(
        uploadFilePrepareRequest,
        onSuccess,
        onFailure
)

/**
 * onSuccess takes no argument because finishing yields only completion or an exception.
 */
internal fun IFileUploadService.fileUploadingFinished(
        uploadFilePrepareRequest: FileUploadingFinishedRequest,
        onSuccess: Action0,
        onFailure: Action1<Exception>
) = fileUploadingFinished(
        uploadFilePrepareRequest,
        onSuccess,
        onFailure
)
