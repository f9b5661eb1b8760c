/*
 * Rebuilds a local model from a view state, the reverse of LocalModelToLocalViewStateMapper. Most
 * branches copy fields straight from the view state. The terms and conditions, error and camera
 * branches read data from currentModel instead, so currentModel must already be the model of the
 * matching type. Field-less view states map back to singleton models.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.mappings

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
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPTakenPhotoConfirmationModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPTermsAndConditionsModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPViewState

/**
 * Consumes [OLPViewState] and produces [OLPModel]
 */
class LocalViewStateToLocalModelMapper {
    /**
     * The when has no else branch, so the compiler requires every OLPViewState subtype to be
     * covered, and a new view state will not compile until it is mapped here. rejectionReason and
     * errorType are carried over from currentModel, and the camera photo type is also taken from
     * currentModel rather than from the view state's takePhotoType. These casts throw
     * ClassCastException when currentModel does not match, e.g. an OLPCameraViewState paired with
     * an OLPIdleModel.
     */
    fun mapViewStateToModel(viewState: OLPViewState, currentModel: OLPModel): OLPModel = when (viewState) {
        is OLPViewState.OLPTermsAndConditionsViewState ->
            OLPTermsAndConditionsModel(
                termsAndConditions = viewState.conditions,
                rejectionReason = (currentModel as OLPTermsAndConditionsModel).rejectionReason
            )
        // Idle is matched by equality with the object rather than by type, and the idle and other
        // field-less view states map back to their singleton models.
        OLPViewState.OLPIdleViewState -> OLPIdleModel
        is OLPViewState.OLPTakenPhotoConfirmationViewState ->
            OLPTakenPhotoConfirmationModel(photoTaken = viewState.takenImage, photoTakenType = viewState.takenPhotoType)
        is OLPViewState.OLPErrorViewState -> OLPErrorModel(errorType = (currentModel as OLPErrorModel).errorType)
        is OLPViewState.OLPFinishedViewState -> OLPFinishedModel
        is OLPViewState.OLPClientDataListViewState ->
            OLPClientDataRawModel(
                showData = viewState.showData, rawClientData = viewState.rawClientData
            )
        is OLPViewState.OLPCameraViewState -> OLPCameraModel(takePhotoType = (currentModel as OLPCameraModel).takePhotoType)
        is OLPViewState.OLPDocumentVerificationViewState -> OLPDocumentVerificationModel(swayOrientation = viewState.swayOrientation)
        is OLPViewState.OLPCanceledViewState -> OLPCancelledModel
        is OLPViewState.OLPBeginTransferProcessViewState -> OLPBeginTransferProcessModel
        is OLPViewState.OLPAbortMoneyTransferViewState -> OLPAbortMoneyTransferModel(
            prefix = viewState.prefix,
            accountNumber = viewState.accountNumber
        )
        is OLPViewState.OLPExitViewState -> OLPExitModel
    }
}
