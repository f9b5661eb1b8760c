/*
 * Defines the interactor contract for the online legitimation process. It takes camera, preview,
 * photo, popup, document-verification, terms-and-conditions and transfer-decision events, and it
 * binds to OLPModel through MvpInteractor while also acting as an OlpEventListener.
 * Camera-lifecycle and step callbacks have empty default bodies, but the photo, popup and upload
 * calls must be implemented.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess.common

import android.media.Image

import com.zennotor.vcc.android.architecture.mvp.contracts.MvpInteractor
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.OlpEventListener
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPBeginTransferProcessModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPTakePhotoType
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPTermsAndConditionsModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.takephoto.TakePictureFailureType

interface OLPInteractor :
    MvpInteractor<OLPModel>,
    OlpEventListener {
    fun start()
    fun stop()
    /**
     * This body is empty by default, so an implementation that ignores camera opening does not
     * need to override it. The same holds for every other callback below that has braces.
     */
    fun onCameraOpened(frontCamera: Boolean) { }
    fun onCameraChangedParameters(usingFrontCamera: Boolean) { }
    fun uploadTakenPhotoToServer(bytes: ByteArray)
    fun onOLPViewVisible()
    fun onOLPViewHidden()
    fun onOLPSwapCameraRequested()
    fun onCameraPhotoTakenSuccessfully(bytes: ByteArray, type: OLPTakePhotoType)
    fun onPhotoTakenRetake(type: OLPTakePhotoType)
    /**
     * Each android.media.Image preview frame arrives here, and frames are dropped unless an
     * implementation overrides this.
     */
    fun onPreviewFrame(image: Image) {  }
    fun onCameraPreviewStopped()
    fun onCameraClosed() { }
    fun takePhotoFailed(failureType: TakePictureFailureType)
    fun takePhotoCancelled()
    fun onOLPTakePhotoStepStarted() { }
    fun onOLPTakePhotoStepFinished() { }
    fun onPhotoTakenAccepted(bytes: ByteArray)
    fun onPhotoTakenCanceled()
    fun accountNumberConfirmed()
    fun onOLPErrorPopupAccepted()
    fun onOLPFinishedPopupAccepted()
    fun onOLPDocumentVerificationRequested()
    fun onOLPDocumentVerificationFinished()
    fun clearPopups()
    /**
     * Both the accepted and denied calls take the same populated OLPTermsAndConditionsModel, so
     * only the method chosen tells which outcome happened.
     */
    fun uploadAcceptedTermsAndConditionsResult(populatedConditionsModel: OLPTermsAndConditionsModel)
    fun uploadDeniedTermsAndConditionsResult(populatedConditionsModel: OLPTermsAndConditionsModel)
    fun beginTransferProcessAccepted(model: OLPBeginTransferProcessModel)
    fun beginTransferProcessDenied(model: OLPBeginTransferProcessModel)
}
