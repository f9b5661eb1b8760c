/*
 * Connects the online legitimation screen with OLPInteractor. Each view callback either goes
 * straight to the interactor or becomes a changed copy of the current view state that is passed to
 * render. Models reach processModel: action models cause one-off effects on the view and keep the
 * current state, and all other models are turned into view states by the mapper. Many handlers
 * cast viewState to a camera, taken-photo or terms state, so they only work while that screen is
 * showing. Any other state throws ClassCastException. The interactor starts when the view attaches
 * and stops when it detaches.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess.common

import android.media.Image

import timber.log.Timber
import com.zennotor.util.extensions.copyWithReplace
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPActionModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPBeginTransferProcessModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPConditionModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPHintModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPIdleModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPTermsAndConditionsModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPViewState
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPViewState.OLPCameraViewState
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPViewState.OLPIdleViewState
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPViewState.OLPTakenPhotoConfirmationViewState
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.mappings.LocalModelToLocalViewStateMapper
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.mappings.LocalViewStateToLocalModelMapper
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.takephoto.TakePictureFailureType
import com.zennotor.vcc.android.logging.TraceLog

/**
 * Holds two mappers. One turns incoming models into view states. The other rebuilds a model from
 * the current view state and the presenter's model when a decision goes to the interactor.
 */
class PelvitorOLPPresenter(
        override var interactor: OLPInteractor,
        private val mapperModelToViewState: LocalModelToLocalViewStateMapper,
        private val mapperViewStateToModel: LocalViewStateToLocalModelMapper) : OLPPresenter() {

  /**
   * The process begins idle in both model and view state, before the interactor has pushed
   * anything.
   */
  override val initialModel: OLPModel get() = OLPIdleModel
  override var viewState: OLPViewState = OLPIdleViewState

  override fun onAttached(view: OLPView) {
    super.onAttached(view)
    // The interactor starts only after the base class has attached the view, so anything it emits
    // at once can reach the view.
    interactor.start()
  }

  override fun onDetached(view: OLPView) {
    super.onDetached(view)
    // Pairs with start in onAttached, so each attach and detach cycle starts and stops the
    // interactor once.
    interactor.stop()
  }

  override fun processModel(model: OLPModel): OLPViewState {
    when (model) {
      is OLPActionModel -> {
        processAction(model)
        // Action models carry effects, not screen content, so the state already shown is returned
        // unchanged.
        return viewState
      }
      else -> {
        // Every non-action model is shown as whatever view state the mapper builds for it.
        return mapperModelToViewState.mapModelToViewState(model)
      }
    }
  }

  override fun onCameraChangeFacingButtonClicked() {
    Timber.d("onCameraChangeFacingButtonClicked, currentViewState: $viewState")

    (viewState as OLPCameraViewState).let {
      // Flips the camera facing. A state with usingFrontCamera = true is rendered with false, and
      // copy keeps every other field.
      render(it.copy(usingFrontCamera = !it.usingFrontCamera))
    }
  }

  override fun onCameraChangeFlashButtonClicked() {
    Timber.d("onCameraChangeFlashButtonClicked, currentViewState: $viewState")

    (viewState as OLPCameraViewState).let { state ->
      render(state.copy(usingTorchFlash = !state.usingTorchFlash))
      // Reads facing from the state captured before render. Toggling the torch leaves facing
      // unchanged, so the value sent is still current.
      interactor.onCameraChangedParameters(state.usingFrontCamera)
    }
  }

  override fun onCameraPhotoTakenSuccessfully(bytes: ByteArray) {
    val currentViewState = viewState
    Timber.d("onCameraPhotoTakenSuccessfully, bytes: $bytes, currentViewState: $currentViewState")
    (currentViewState as OLPCameraViewState)
        .let {
          // The photo type is taken from the camera state, so the interactor knows which capture
          // the bytes belong to.
          interactor.onCameraPhotoTakenSuccessfully(bytes, it.takePhotoType)
        }
  }

  override fun onCameraPhotoTakenFailure(type: TakePictureFailureType) {
    val currentViewState = viewState
    Timber.d("onCameraPhotoTakenFailure, type: $type, currentViewState: $currentViewState")
    (currentViewState as OLPCameraViewState)
        .let {
          // The cast only requires the camera screen. Only the failure type is passed on.
          interactor.takePhotoFailed(type)
        }
  }

  override fun onCameraTakePhotoButtonClicked() {
    Timber.d("onCameraTakePhotoButtonClicked, currentViewState: $viewState")

    (viewState as OLPCameraViewState).let {
      // Only marks the request in the state. The captured bytes come back later through
      // onCameraPhotoTakenSuccessfully.
      render(it.copy(loading = true))
    }
  }

  override fun onCameraUserConfirmedLeaving() {
    Timber.w("onCameraUserConfirmedLeaving")

    // Unlike the other camera handlers, this one does no state cast, so it works from any view
    // state.
    interactor.takePhotoCancelled()
  }

  override fun onCameraUserDeniedLeaving() {
    Timber.d("onCameraUserDeniedLeaving, currentViewState: $viewState")

    (viewState as OLPCameraViewState).let {
      // Clears the flag that onCameraCloseButtonClicked sets, so the user stays on the camera.
      render(it.copy(userLeaving = false))
    }
  }

  override fun onCameraClosed() {
    Timber.d("onCameraClosed, currentViewState: $viewState")

    interactor.onCameraClosed()
  }

  override fun onCameraCloseButtonClicked() {
    Timber.d("onCameraCloseButtonClicked, currentViewState: $viewState")

    (viewState as OLPCameraViewState).let {
      render(it.copy(userLeaving = true))
    }
  }

  override fun onCameraOpened(isFrontCamera: Boolean) {
    Timber.d("onCameraOpened, isFrontCamera: $isFrontCamera, currentViewState: $viewState")

    // Facing is reported as the camera actually opened, not as read from the view state.
    interactor.onCameraOpened(isFrontCamera)
  }

  override fun onCameraPreviewStopped() {
    interactor.onCameraPreviewStopped()
  }

  override fun onPreviewFrame(image: Image) {
    TraceLog.trace("onPreviewFrame, image: $image, currentViewState: $viewState")

    // Runs for every preview frame. Each frame goes to the interactor without any state check.
    interactor.onPreviewFrame(image)
  }

  override fun onViewVisible() {
    Timber.d("onViewVisible")

    interactor.onOLPViewVisible()
  }

  override fun onViewHidden() {
    Timber.d("onViewHidden")

    interactor.onOLPViewHidden()
  }

  override fun onTakenPhotoRetakeButtonClicked() {
    Timber.d("onTakenPhotoRetakeButtonClicked, currentViewState: $viewState")

    (viewState as OLPTakenPhotoConfirmationViewState).let {
      // Sets a pending retake. Accepting hands the photo type to the interactor, and denying
      // clears the flag again.
      render(it.copy(retakePhoto = true))
    }
  }

  override fun onTakenPhotoRetakeAccepted() {
    Timber.d("onTakenPhotoRetakeDenied, currentViewState: $viewState")

    (viewState as OLPTakenPhotoConfirmationViewState).let {
      // Tells the interactor which photo type must be taken again.
      interactor.onPhotoTakenRetake(it.takenPhotoType)
    }
  }

  override fun onTakenPhotoRetakeDenied() {
    Timber.d("onTakenPhotoRetakeDenied, currentViewState: $viewState")

    (viewState as OLPTakenPhotoConfirmationViewState).let {
      render(it.copy(retakePhoto = false))
    }
  }

  override fun onTakenPhotoUserLeavingAccepted() {
    (viewState as OLPTakenPhotoConfirmationViewState).let {
      // Same cancellation as onCameraUserConfirmedLeaving, but only reachable while the
      // taken-photo state is shown.
      interactor.takePhotoCancelled()
    }
  }

  override fun onTakenPhotoUserLeavingDenied() {
    Timber.d("onCameraTakePhotoButtonClicked, currentViewState: $viewState")

    (viewState as OLPTakenPhotoConfirmationViewState).let {
      // Resets the flag set by onTakenPhotoClosedButtonClicked.
      render(it.copy(userLeaving = false))
    }
  }

  override fun onTakenPhotoUploadCancelDenied() {
    (viewState as OLPTakenPhotoConfirmationViewState).let {
      render(it.copy(acceptSending = true))
    }
  }

  override fun onTakenPhotoUploadCancelAccepted() {
    (viewState as OLPTakenPhotoConfirmationViewState).let {
      interactor.onPhotoTakenCanceled()
    }
  }

  override fun onTakenPhotoClosedButtonClicked() {
    Timber.d("onTakenPhotoClosedButtonClicked, currentViewState: $viewState")

    (viewState as OLPTakenPhotoConfirmationViewState).let {
      render(it.copy(userLeaving = true))
    }
  }

  override fun onTakenPhotoUploadConfirmedButtonClicked(byteArray: ByteArray) {
    Timber.d("onTakenPhotoAccepted, currentViewState: $viewState")

    (viewState as OLPTakenPhotoConfirmationViewState).let {
      // The confirmed bytes come from the view, not from the view state.
      interactor.onPhotoTakenAccepted(byteArray)
    }
  }

  override fun onTakenPhotoCancelButtonClicked() {
    Timber.d("onTakenPhotoAccepted, currentViewState: $viewState")

    (viewState as OLPTakenPhotoConfirmationViewState).let {
      render(it.copy(acceptSending = false))
    }
  }

  override fun clearPopupsRequest() {
    Timber.d("clearPopupsRequest")

    interactor.clearPopups()
  }

  override fun accountNumberConfirmed() {
    interactor.accountNumberConfirmed()
  }

  override fun beginTransferProcessAccepted() {
    // Rebuilds the model from the current view state. The cast throws if the mapper returns any
    // other model type, so this call fits only the transfer prompt.
    interactor.beginTransferProcessAccepted(mapViewStateToModel(viewState) as OLPBeginTransferProcessModel)
  }

  override fun beginTransferProcessDenied() {
    interactor.beginTransferProcessDenied(mapViewStateToModel(viewState) as OLPBeginTransferProcessModel)
  }

  override fun termsAndConditionsAccepted() {
    Timber.d("termsAndConditionsAccepted, currentViewState: $viewState")

    // The terms model sent here is rebuilt from the view state, so it carries the checkbox choices
    // collected through termsAndConditionsItemChecked.
    interactor.uploadAcceptedTermsAndConditionsResult(mapViewStateToModel(viewState) as OLPTermsAndConditionsModel)
  }

  override fun termsAndConditionsDenied() {
    Timber.d("termsAndConditionsDenied, currentViewState: $viewState")

    interactor.uploadDeniedTermsAndConditionsResult(mapViewStateToModel(viewState) as OLPTermsAndConditionsModel)
  }

  override fun termsAndConditionsItemChecked(position: Int, userChecked: Boolean) {
    Timber.d("termsAndConditionsItemChecked, position: $position, userChecked: $userChecked")

    (viewState as OLPViewState.OLPTermsAndConditionsViewState).let {
      val oldConditions = it.conditions

      // Replaces only the item at position. A position outside the list throws, because
      // oldConditions[position] is read first.
      val newConditions = oldConditions
          .copyWithReplace(position, oldConditions[position].copy(userChecked = userChecked))

      // Arguments are positional: the button flag first, then the list. For [A obligatory, B
      // optional], checking item 0 gives true even though B stays unchecked.
      render(it.copy(decideIfTermsAndConditionsButtonShouldBeActivated(newConditions), newConditions))
    }
  }

  override fun onOLPDocumentVerificationFinished() {
    Timber.d("onOLPDocumentVerificationFinished")

    // Both document verification events go to the interactor unchanged and depend on no view
    // state.
    interactor.onOLPDocumentVerificationFinished()
  }

  override fun onOLPDocumentVerificationRequested() {
    Timber.d("onOLPDocumentVerificationRequested")

    interactor.onOLPDocumentVerificationRequested()
  }

  override fun onOLPTakePhotoStepFinished() {
    Timber.d("onOLPTakePhotoStepFinished, currentViewState: $viewState")

    interactor.onOLPTakePhotoStepFinished()
  }

  override fun onOLPTakePhotoStepStarted() {
    Timber.d("onOLPTakePhotoStepStarted, currentViewState: $viewState")

    interactor.onOLPTakePhotoStepStarted()
  }

  override fun onOLPFinishedPopupAccepted() {
    Timber.d("onOLPFinishedPopupAccepted")

    interactor.onOLPFinishedPopupAccepted()
  }

  override fun onOLPErrorPopupAccepted() {
    Timber.d("onOLPErrorPopupAccepted")
    // Popup acknowledgements are passed on as they are. Whatever screen follows comes back as a
    // model through processModel.
    interactor.onOLPErrorPopupAccepted()
  }

  override fun onOLPSwapCamera() {
    Timber.d("onOLPSwapCamera")

    interactor.onOLPSwapCameraRequested()
  }

  private fun processAction(actionModel: OLPActionModel) {
    when (actionModel) {
      is OLPHintModel -> {
        // Only hint models have an effect. Any other action model does nothing.
        onHintModel(actionModel)
      }
      else -> {
      }
    }
  }

  // Shows the hint only when a non-blank text key is given, otherwise hides it.
  private fun onHintModel(olpHintModel: OLPHintModel): Unit? =
      when {
        olpHintModel.showHint -> {
          // In this branch showHint is already true, so only the key decides. For example,
          // showHint = true with key "" hides the hint.
          if (olpHintModel.showHint && olpHintModel.textResourceKey.isNullOrBlank()) {
            view?.hideHint()
          } else {
            // The !! cannot fail here, because the blank check above also rejects null.
            view?.showHint(olpHintModel.textResourceKey!!)
          }
        }
        else -> {
          view?.hideHint()
        }
      }

  private fun mapViewStateToModel(viewState: OLPViewState): OLPModel {
    // The presenter's current model is passed along with the view state for the mapper to use.
    return mapperViewStateToModel.mapViewStateToModel(viewState, model)
  }

  /**
   * Returns true when every obligatory condition is checked. Optional items never matter, and a
   * list with no obligatory items, including an empty list, gives true.
   */
  private fun decideIfTermsAndConditionsButtonShouldBeActivated(oldConditions: List<OLPConditionModel>): Boolean {
    val obligatoryTerms =
        oldConditions
            .filter {
              it.obligatory
            }

    val notAccepted =
        obligatoryTerms
            .filter {
              it.userChecked.not()
            }

    return notAccepted
        .isEmpty()
  }
}
