/*
 * Uploads one file through the file upload service (FileUploadServiceWrapper): prepare, the file's
 * bytes as one chunk, then the finish with its result. No chunk size is named for these uploads, so
 * the progress goes from 0 to 1 when the chunk is accepted.
 */
package com.zennotor.vcc.android.feature.fileupload

import io.reactivex.Observable
import com.zennotor.vcc.android.rest.FileTransmissionFinishedResult
import com.zennotor.vcc.android.rest.FileUploadingFinishedRequest
import com.zennotor.vcc.android.rest.UploadFileChunkRequest
import com.zennotor.vcc.android.rest.UploadFilePrepareRequest
import javax.inject.Inject

class PelvitorFileUploader @Inject constructor(private val serviceWrapper: FileUploadServiceWrapper) : FileUploader {

    override fun upload(file: UploadFileModel): Observable<Float> {
        val prepareRequest = UploadFilePrepareRequest().apply {
            extension = file.extension
            name = file.fileName
            size = file.bytes.size
            uploadFileType = file.uploadFileType
        }
        return serviceWrapper.uploadFilePrepare(prepareRequest).flatMapObservable { prepared ->
            val chunkRequest = UploadFileChunkRequest().apply {
                fileId = prepared.fileId
                bytes = file.bytes
            }
            val finishedRequest = FileUploadingFinishedRequest().apply {
                fileId = prepared.fileId
                fileType = file.uploadFileType
                result = FileTransmissionFinishedResult.Success
            }
            serviceWrapper.uploadFileChunk(chunkRequest)
                .flatMapCompletable { serviceWrapper.fileUploadingFinished(finishedRequest) }
                .andThen(Observable.just(1f))
                .startWith(0f)
        }
    }

    override fun upload(file: UploadFileModel, onSuccess: (Float) -> Unit, onFailure: (throwable: Throwable) -> Unit) {
        upload(file).subscribe({ onSuccess(it) }, { onFailure(it) })
    }
}
