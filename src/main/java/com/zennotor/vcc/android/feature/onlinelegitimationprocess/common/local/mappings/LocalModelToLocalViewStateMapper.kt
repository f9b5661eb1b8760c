/*
 * Converts each local online legitimation model into the view state the screen renders, with one
 * branch per model type, copying only the fields the view needs. LocalViewStateToLocalModelMapper
 * does the reverse, and it recovers some fields from the current model instead of from the view
 * state. The mapper keeps no state between calls, so one instance can be reused.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.mappings

import timber.log.Timber
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPAbortMoneyTransferModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPBeginTransferProcessModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPCameraModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPCancelledModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPClientDataRawModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPDocumentVerificationModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPErrorModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPExitModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPFinishedModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPIdleModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPTakePhotoType
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPTakenPhotoConfirmationModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPTermsAndConditionsModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPViewState

/**
 * Consumes [OLPModel] and produces [OLPViewState]
 */
class LocalModelToLocalViewStateMapper {

    /**
     * Data-carrying models get a fresh view state built from their fields. The field-less ones
     * (idle, error, finished, cancelled, begin transfer, exit) map to shared object view states,
     * so details such as the error model's type are not passed to the view.
     */
    fun mapModelToViewState(model: OLPModel): OLPViewState {
        // Logs the whole model through its toString on every call, including any client data it
        // carries.
        Timber.d("mapModelToViewState, model: $model")

        // Terms and conditions map with the accept button enabled when every obligatory condition is
        // checked, the presenter's rule. Any model type not listed falls to the else branch and throws
        // IllegalArgumentException, so a new model subtype needs its own branch here.
        return when (model) {
            is OLPTermsAndConditionsModel -> OLPViewState.OLPTermsAndConditionsViewState(acceptButtonEnabled = model.termsAndConditions.none { it.obligatory && !it.userChecked }, conditions = model.termsAndConditions)
            is OLPIdleModel -> OLPViewState.OLPIdleViewState
            is OLPErrorModel -> OLPViewState.OLPErrorViewState
            is OLPFinishedModel -> OLPViewState.OLPFinishedViewState
            is OLPClientDataRawModel -> OLPViewState.OLPClientDataListViewState(showData = model.showData, rawClientData = model.rawClientData)
            is OLPCancelledModel -> OLPViewState.OLPCanceledViewState
            is OLPCameraModel -> with(model.takePhotoType) {
                // The photo type is copied unchanged and only decides usingFrontCamera, which is true
                // solely for OLP_TAKE_PHOTO_FACE. For example, OLP_TAKE_PHOTO_DOCUMENT_BACK yields
                // usingFrontCamera = false. This inner when is an expression over the enum, so adding
                // an enum constant requires a branch here.
                when (this) {
                    OLPTakePhotoType.OLP_TAKE_PHOTO_DOCUMENT_BACK -> OLPViewState.OLPCameraViewState(takePhotoType = model.takePhotoType, usingFrontCamera = false)
                    OLPTakePhotoType.OLP_TAKE_PHOTO_DOCUMENT_FRONT -> OLPViewState.OLPCameraViewState(takePhotoType = model.takePhotoType, usingFrontCamera = false)
                    OLPTakePhotoType.OLP_TAKE_PHOTO_FACE -> OLPViewState.OLPCameraViewState(takePhotoType = model.takePhotoType, usingFrontCamera = true)
                    OLPTakePhotoType.OLP_TAKE_PHOTO_ADDITIONAL -> OLPViewState.OLPCameraViewState(takePhotoType = model.takePhotoType, usingFrontCamera = false)
                }
            }
            is OLPDocumentVerificationModel -> OLPViewState.OLPDocumentVerificationViewState(swayOrientation = model.swayOrientation)
            is OLPTakenPhotoConfirmationModel -> OLPViewState.OLPTakenPhotoConfirmationViewState(takenPhotoType = model.photoTakenType, takenImage = model.photoTaken)
            is OLPBeginTransferProcessModel -> OLPViewState.OLPBeginTransferProcessViewState
            is OLPAbortMoneyTransferModel -> OLPViewState.OLPAbortMoneyTransferViewState(prefix = model.prefix, accountNumber = model.accountNumber)
            is OLPExitModel -> OLPViewState.OLPExitViewState
            else -> throw IllegalArgumentException("OLPModel unknown to model->VS mapper: $model")
        }
    }
}
