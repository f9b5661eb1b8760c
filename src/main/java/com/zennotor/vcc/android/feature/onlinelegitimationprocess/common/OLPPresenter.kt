/*
 * The shared base of online-legitimation presenters, in the form of AudioPresenter: it binds the
 * OLP view, view state, interactor and model types to BaseMvpPresenter and declares the view's
 * callbacks that PelvitorOLPPresenter implements and the OLP views call. Written from those
 * callers.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess.common

import android.media.Image

import com.zennotor.vcc.android.architecture.mvp.common.BaseMvpPresenter
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPViewState
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.takephoto.TakePictureFailureType

abstract class OLPPresenter : BaseMvpPresenter<OLPView, OLPViewState, OLPInteractor, OLPModel>() {
    abstract fun onCameraChangeFacingButtonClicked()
    abstract fun onCameraChangeFlashButtonClicked()
    abstract fun onCameraPhotoTakenSuccessfully(bytes: ByteArray)
    abstract fun onCameraPhotoTakenFailure(type: TakePictureFailureType)
    abstract fun onCameraTakePhotoButtonClicked()
    abstract fun onCameraUserConfirmedLeaving()
    abstract fun onCameraUserDeniedLeaving()
    abstract fun onCameraClosed()
    abstract fun onCameraCloseButtonClicked()
    abstract fun onCameraOpened(isFrontCamera: Boolean)
    abstract fun onCameraPreviewStopped()
    abstract fun onPreviewFrame(image: Image)
    abstract fun onViewVisible()
    abstract fun onViewHidden()
    abstract fun onTakenPhotoRetakeButtonClicked()
    abstract fun onTakenPhotoRetakeAccepted()
    abstract fun onTakenPhotoRetakeDenied()
    abstract fun onTakenPhotoUserLeavingAccepted()
    abstract fun onTakenPhotoUserLeavingDenied()
    abstract fun onTakenPhotoUploadCancelDenied()
    abstract fun onTakenPhotoUploadCancelAccepted()
    abstract fun onTakenPhotoClosedButtonClicked()
    abstract fun onTakenPhotoUploadConfirmedButtonClicked(byteArray: ByteArray)
    abstract fun onTakenPhotoCancelButtonClicked()
    abstract fun clearPopupsRequest()
    abstract fun accountNumberConfirmed()
    abstract fun beginTransferProcessAccepted()
    abstract fun beginTransferProcessDenied()
    abstract fun termsAndConditionsAccepted()
    abstract fun termsAndConditionsDenied()
    abstract fun termsAndConditionsItemChecked(position: Int, userChecked: Boolean)
    abstract fun onOLPDocumentVerificationFinished()
    abstract fun onOLPDocumentVerificationRequested()
    abstract fun onOLPTakePhotoStepFinished()
    abstract fun onOLPTakePhotoStepStarted()
    abstract fun onOLPFinishedPopupAccepted()
    abstract fun onOLPErrorPopupAccepted()
    abstract fun onOLPSwapCamera()
}
