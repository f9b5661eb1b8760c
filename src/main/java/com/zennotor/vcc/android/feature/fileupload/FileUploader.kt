/*
 * Contract for uploading one file, emitting Float values either through an Observable or through
 * success and failure callbacks.
 */
package com.zennotor.vcc.android.feature.fileupload

import io.reactivex.Observable

interface FileUploader {
    fun upload(file: UploadFileModel): Observable<Float>
    fun upload(file: UploadFileModel, onSuccess: (Float) -> Unit, onFailure: (throwable: Throwable) -> Unit)
}
