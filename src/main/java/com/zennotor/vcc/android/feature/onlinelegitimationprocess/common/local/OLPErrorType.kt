/*
 * Closed set of error kinds. Only the device-failure case takes an argument, and the network and
 * transfer failures are singleton objects.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local

import com.zennotor.vcc.android.feature.onlinelegitimationprocess.takephoto.TakePictureFailureType

sealed class OLPErrorType {
    /**
     * type is a plain constructor parameter, not a property, so instances cannot expose it
     * afterwards, and, as a non-data class, they compare by identity.
     */
    class OLPErrorTakingPhotoInternalDeviceFailure(type: TakePictureFailureType) : OLPErrorType()
    object OLPErrorTakingPhotoCancelNetworkRequestFailed : OLPErrorType()
    object OLPErrorTakingPhotoUploadChunkNetworkRequestFailed : OLPErrorType()
    object OLPErrorTermsAndConditionsNetworkUploadFailed : OLPErrorType()
    object OLPErrorBeginTransferProcessAcceptedFailed : OLPErrorType()
    object OLPErrorBeginTransferProcessDeniedFailed : OLPErrorType()
}
