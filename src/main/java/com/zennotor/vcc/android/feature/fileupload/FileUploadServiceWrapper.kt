/*
 * Turns the callback-based file upload service into RxJava types and logs each request and its
 * outcome. The prepare and chunk calls are lazy and reach the service once per subscription. The
 * finishing call fires as soon as its method runs.
 */
package com.zennotor.vcc.android.feature.fileupload

import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.subjects.CompletableSubject
import timber.log.Timber
import com.zennotor.vcc.android.rest.FileUploadingFinishedRequest
import com.zennotor.vcc.android.rest.UploadFileChunkRequest
import com.zennotor.vcc.android.rest.UploadFileChunkResponse
import com.zennotor.vcc.android.rest.UploadFileChunkResult
import com.zennotor.vcc.android.rest.UploadFilePrepareRequest
import com.zennotor.vcc.android.rest.UploadFilePrepareResponse
import com.zennotor.vcc.shared.communication.service.IFileUploadService

/**
 * One shared instance per injector, so all uploads go through the same service.
 */
@Singleton
class FileUploadServiceWrapper @Inject constructor(internal val fileUploadService: IFileUploadService) {

    /**
     * Starts the service call at once and returns a subject, so the request is sent even if nobody
     * subscribes. Subscribers that arrive late still receive the stored completion or error.
     */
    internal fun fileUploadingFinished(fileUploadingFinishedRequest: FileUploadingFinishedRequest): Completable {
        Timber.d("fileUploadingFinished, fileUploadingFinishedRequest: $fileUploadingFinishedRequest")
        val subject = CompletableSubject.create()
        fileUploadService.fileUploadingFinished(
                fileUploadingFinishedRequest,
                onSuccess = {
                    Timber.d("fileUploadingFinished, complete, fileUploadingFinishedRequest: $fileUploadingFinishedRequest")
                    subject.onComplete()
                },
                onFailure = { exception ->
                    Timber.d("fileUploadingFinished, exception: $exception, fileUploadingFinishedRequest: $fileUploadingFinishedRequest")
                    subject.onError(exception)
                }
        )
        return subject
    }

    /**
     * Each subscription sends the request again, so retrying the returned Single uploads the same
     * chunk again.
     */
    internal fun uploadFileChunk(uploadFileChunkRequest: UploadFileChunkRequest): Single<UploadFileChunkResponse> {
        Timber.d("uploadFileChunk, request, uploadFileChunkRequest: $uploadFileChunkRequest")
        return Single.create { emitter ->
            fileUploadService.uploadFileChunk(
                    uploadFileChunkRequest,
                    onSuccess = { response ->
                        Timber.d("uploadFileChunk, success, response: $response (uploadFileChunkRequest: $uploadFileChunkRequest)")
                        if (response.result == UploadFileChunkResult.Success) {
                            emitter.onSuccess(response)
                        } else {
                            // A response whose result is anything other than Success still arrives
                            // through onSuccess, but it becomes an IllegalStateException here.
                            // Callers therefore handle both kinds of failure on the error channel.
                            emitter.onError(IllegalStateException("result is not Success"))
                        }
                    },
                    onFailure = { exception ->
                        Timber.e("uploadFileChunk, failure, exception $exception (uploadFileChunkRequest: $uploadFileChunkRequest)")
                        emitter.onError(exception)
                    }
            )
        }
    }

    /**
     * Like the chunk call, this is lazy and runs again for each subscription, but it passes any
     * response through without checking its result.
     */
    internal fun uploadFilePrepare(uploadFilePrepareRequest: UploadFilePrepareRequest): Single<UploadFilePrepareResponse> {
        Timber.d("uploadFilePrepare, uploadFilePrepareRequest: $uploadFilePrepareRequest")
        return Single.create { emitter ->
            fileUploadService.uploadFilePrepare(
                    uploadFilePrepareRequest,
                    onSuccess = { response ->
                        Timber.d("uploadFilePrepare, success, response: $response (uploadFilePrepareRequest: $uploadFilePrepareRequest)")
                        emitter.onSuccess(response)
                    },
                    onFailure = { exception ->
                        Timber.e("uploadFilePrepare, failure, exception $exception (uploadFilePrepareRequest: $uploadFilePrepareRequest)")
                        emitter.onError(exception)
                    }
            )
        }
    }
}
