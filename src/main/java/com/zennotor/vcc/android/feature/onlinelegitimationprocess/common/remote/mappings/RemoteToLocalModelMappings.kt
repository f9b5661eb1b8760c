/*
 * Translates incoming online-legitimation events and their DTOs into local OLPModel states. The
 * event mapper dispatches on the event subtype and delegates to per-DTO mapToLocal extensions,
 * while step and result enums are switched inline into camera, sway-verification, finished or
 * cancelled models. Unrecognised step types or results throw, unmatched event subtypes fall back
 * to the idle model, and abort-transfer data with a blank prefix or account number is rejected
 * with an exception.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.remote.mappings

import com.zennotor.vcc.android.events.onlinelegitimation.OnlineLegitimationEvent
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.OnlineLegitimationStepTypeGroup
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPAbortMoneyTransferModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPBeginTransferProcessModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPCameraModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPCancelledModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPClientDataRawModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPConditionModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPDocumentVerificationModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPFinishedModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPHintModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPIdleModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPSwayOrientation
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPTakePhotoType
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPTermsAndConditionsModel
import com.zennotor.vcc.android.rest.AbortOlpMoneyTransferDTO
import com.zennotor.vcc.android.rest.HintDto
import com.zennotor.vcc.android.rest.OnlineLegitimationConfirmDataDto
import com.zennotor.vcc.android.rest.OnlineLegitimationResult
import com.zennotor.vcc.android.rest.OnlineLegitimationStepType
import com.zennotor.vcc.android.rest.ShowTermsDto
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey

/**
 * Transfer user data, terms, client data and hint events are mapped from their nested DTOs, so any
 * exception thrown by those mappers propagates out of this call.
 */
fun OnlineLegitimationEvent.mapToLocal(): OLPModel = when (this) {
    is OnlineLegitimationEvent.OnlineLegitimationTransferUserDataEvent -> {
        abortOlpMoneyTransferDTO.mapToLocal()
    }
    is OnlineLegitimationEvent.OnlineLegitimationBeginTransferProcess -> {
        this.mapToLocal()
    }
    is OnlineLegitimationEvent.OnlineLegitimationTermsAndConditionsEvent -> {
        showTermsDto.mapToLocal()
    }
    is OnlineLegitimationEvent.OnlineLegitimationClientDataEvent -> {
        clientDataDto.mapToLocal()
    }
    is OnlineLegitimationEvent.OnlineLegitimationPerformStepEvent -> {
        // The four photo steps share OLPCameraModel and differ only by photo type, and the two
        // sway steps share OLPDocumentVerificationModel by orientation; any other step throws
        // UnsupportedOperationException carrying the event's string form.
        when (stepDTO.step) {
            OnlineLegitimationStepType.IdentityFrontVerification -> OLPCameraModel(
                OLPTakePhotoType.OLP_TAKE_PHOTO_DOCUMENT_FRONT
            )
            OnlineLegitimationStepType.IdentityBackVerification -> OLPCameraModel(
                OLPTakePhotoType.OLP_TAKE_PHOTO_DOCUMENT_BACK
            )
            OnlineLegitimationStepType.FaceVerification -> OLPCameraModel(
                OLPTakePhotoType.OLP_TAKE_PHOTO_FACE
            )
            OnlineLegitimationStepType.AdditionalVerification -> OLPCameraModel(
                OLPTakePhotoType.OLP_TAKE_PHOTO_ADDITIONAL
            )
            OnlineLegitimationStepType.VerticalSwayVerification -> OLPDocumentVerificationModel(
                OLPSwayOrientation.VERTICAL
            )
            OnlineLegitimationStepType.HorizontalSwayVerification -> OLPDocumentVerificationModel(
                OLPSwayOrientation.HORIZONTAL
            )
            else -> throw UnsupportedOperationException(this.toString())
        }
    }
    is OnlineLegitimationEvent.OnlineLegitimationFinishedEvent -> {
        // Only Finished and Canceled results produce a model; any other result throws, so a new
        // result value needs its own branch here to be mapped.
        when (finishedDTO.result) {
            OnlineLegitimationResult.Finished -> OLPFinishedModel
            OnlineLegitimationResult.Canceled -> OLPCancelledModel
            else -> throw UnsupportedOperationException(this.toString())
        }
    }
    is OnlineLegitimationEvent.OnlineLegitimationDisplayHintEvent -> {
        hintModel.mapToLocal()
    }
    else -> {
        // Any event subtype not listed above maps to the idle state instead of failing.
        OLPIdleModel
    }
}

fun ShowTermsDto.mapToLocal() = OLPTermsAndConditionsModel(
    termsAndConditions = if (isTermsDisabled || terms == null) emptyList() else terms
        .filterNot {
            it.key == null || it.key.isBlank()
        }.map {
            OLPConditionModel(it.key, it.value)
        },
    rejectionReason = reasonOfRejection
)

fun OnlineLegitimationConfirmDataDto.mapToLocal() = OLPClientDataRawModel(
    showData = showData, rawClientData = clientData
)

fun AbortOlpMoneyTransferDTO.mapToLocal(): OLPAbortMoneyTransferModel {
    // Both prefix and account number must be non-blank; otherwise mapping throws
    // IllegalArgumentException with the DTO's string form rather than building an incomplete
    // model.
    if (prefix.isBlank() || accountNumber.isBlank()) {
        throw IllegalArgumentException(this.toString())
    }

    return OLPAbortMoneyTransferModel(
        prefix = prefix,
        accountNumber = accountNumber
    )
}

/**
 * Reads nothing from the event; every begin-transfer event maps to the same
 * OLPBeginTransferProcessModel value.
 */
fun OnlineLegitimationEvent.OnlineLegitimationBeginTransferProcess.mapToLocal() = OLPBeginTransferProcessModel

fun HintDto.mapToLocal() = OLPHintModel(
    showHint = showHint,
    textResourceKey = displayedHintTextKey,
    hintStepGroup = when (displayedHintTextKey) {
        // The hint key is compared to the text resource key strings: the three photo hints group
        // as TakenPhotos, the two swing hints as CheckedIntegrity, and every other key as Other.
        ApplicationTextResourcesKey.OnlineLegitimationHintOnTakingFrontDocumentPhoto.value -> OnlineLegitimationStepTypeGroup.TakenPhotos
        ApplicationTextResourcesKey.OnlineLegitimationHintOnTakingBackDocumentPhoto.value -> OnlineLegitimationStepTypeGroup.TakenPhotos
        ApplicationTextResourcesKey.OnlineLegitimationHintOnTakingFacePhoto.value -> OnlineLegitimationStepTypeGroup.TakenPhotos
        ApplicationTextResourcesKey.OnlineLegitimationHintOnVerticalSwing.value -> OnlineLegitimationStepTypeGroup.CheckedIntegrity
        ApplicationTextResourcesKey.OnlineLegitimationHintOnHorizontalSwing.value -> OnlineLegitimationStepTypeGroup.CheckedIntegrity
        else -> OnlineLegitimationStepTypeGroup.Other
    }
)
