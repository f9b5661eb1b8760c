/*
 * One file handed to a FileUploader: its bytes, its name and extension, and the upload type the
 * service files it under (the online legitimation's photo is "online_legitimation_<ms>", ".jpg",
 * OnlineLegitimation). Written from PelvitorOLPInteractor, its caller.
 */
package com.zennotor.vcc.android.feature.fileupload

import com.zennotor.vcc.android.rest.UploadFileType

class UploadFileModel(
    val bytes: ByteArray,
    val fileName: String,
    val extension: String,
    val uploadFileType: UploadFileType
)
