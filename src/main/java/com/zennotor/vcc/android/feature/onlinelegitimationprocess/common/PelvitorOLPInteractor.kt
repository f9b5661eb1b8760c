/*
 * Wraps the terms and client-operation services so Kotlin lambdas can be passed where they expect
 * Action0 and Action1 callbacks. It also holds constants for naming, sizing and compressing
 * legitimation images, plus an event delay.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess.common

import com.zennotor.util.Action0
import com.zennotor.util.Action1
import com.zennotor.vcc.android.rest.AbortOlpMoneyTransferAgreementDTO
import com.zennotor.vcc.android.rest.TermsResponseListDto
import com.zennotor.vcc.shared.communication.service.IClientOperationService
import com.zennotor.vcc.shared.communication.service.ITermsService
import android.media.Image
import android.util.Log
import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import timber.log.Timber
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.components.video.VideoComponent
import com.zennotor.vcc.android.events.onlinelegitimation.OnlineLegitimationEvent
import com.zennotor.vcc.android.feature.fileupload.FileUploader
import com.zennotor.vcc.android.feature.fileupload.UploadFileModel
import com.zennotor.vcc.android.feature.interactionView.navigation.InteractionNavigatorProvider
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.ImageProcessor
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.OLPComponent
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.OnlineLegitimationStepTypeGroup
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPBeginTransferProcessModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPCameraModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPCancelledModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPErrorModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPErrorType
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPExitModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPFinishedModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPHintModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPIdleModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPTakePhotoType
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPTakenPhotoConfirmationModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPTermsAndConditionsModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.remote.mappings.mapToLocal
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.remote.mappings.mapToRemote
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.takephoto.TakePictureFailureType
import com.zennotor.vcc.android.logging.TraceLog
import com.zennotor.vcc.android.rest.OnlineLegitimationStepType
import com.zennotor.vcc.android.rest.PerformOnlineLegitimationStepDTO
import com.zennotor.vcc.android.rest.UploadFileType
import com.zennotor.vcc.shared.communication.service.IOnlineLegitimationService
import java.util.concurrent.TimeUnit

/**
 * A null lambda stays null through ?.let, so the service receives a null callback rather than a
 * no-op. Each non-null lambda is wrapped in a new Action that simply invokes it.
 */
private fun ITermsService.acceptTerms(termsResponseDto: TermsResponseListDto?, onSuccess: (() -> Unit)?, onFailure: ((Exception) -> Unit)?) =
    acceptTerms(termsResponseDto, onSuccess?.let { Action0 { it() } }, onFailure?.let { failure -> Action1<Exception> { failure(it) } })

private fun IClientOperationService.receiveClientAgreementToAbortOlpProcessWithMoneyTransfer(abortOlpMoneyTransferAgreementDTO: AbortOlpMoneyTransferAgreementDTO?, onSuccess: (() -> Unit)?, onError: ((Exception) -> Unit)?) =
    receiveClientAgreementToAbortOlpProcessWithMoneyTransfer(abortOlpMoneyTransferAgreementDTO, onSuccess?.let { Action0 { it() } }, onError?.let { error -> Action1<Exception> { error(it) } })

private const val ONLINE_LEGITIMATION_IMAGE_PREFIX = "online_legitimation_"

private const val ONLINE_LEGITIMATION_IMAGE_EXTENSION = ".jpg"

/**
 * With the height below, the output size is 1920×1440, which is a 4:3 ratio.
 */
private const val ONLINE_LEGITIMATION_IMAGE_OUTPUT_WIDTH = 1920

private const val ONLINE_LEGITIMATION_IMAGE_OUTPUT_HEIGHT = 1440

private const val ONLINE_LEGITIMATION_IMAGE_OUTPUT_QUALITY = 90

private const val INCOMPATIBLE_EVENT_DELAY = 2000L

/*
 * Drives the online legitimation flow by turning incoming legitimation events into screen models
 * and answering user actions with service calls and camera or video commands. Events from
 * eventListener go through modelStream. There, an event whose step group clashes with the previous
 * step is held back, the previous step is cancelled, and the held event is replayed two seconds
 * later. Events that get through are mapped to local models and merged with models that the action
 * methods push into internalEventStream. Every model leaving modelStream also passes through
 * process, which pauses or restarts client video around photo steps. The video call's camera
 * facing is saved before a photo or document step and restored afterwards.
 */
/**
 * All state below is shared by every caller of this scoped instance: the last step group decides
 * how the next event is treated, and the saved camera facing spans a whole photo or document step.
 */
@Singleton
open class PelvitorOLPInteractor @Inject constructor(
    private val navigatorProvider: InteractionNavigatorProvider,
    private val onlineLegitimationService: IOnlineLegitimationService,
    private val termsAndConditionsService: ITermsService,
    private val fileUploader: FileUploader,
    private val imageProcessor: ImageProcessor,
    private val clientOperationService: IClientOperationService,
    private val olpComponent: OLPComponent,
    private val videoComponent: VideoComponent
) : OLPInteractor {

    /**
     * Null means no facing is saved. The first of onOLPTakePhotoStepStarted or
     * onOLPDocumentVerificationRequested records the video's facing and later calls keep it;
     * restoreCameraFacing uses it and sets it back to null.
     */
    private var isFrontCameraUsedInVideo: Boolean? = null
    /**
     * As a PublishSubject it keeps no history, so events sent before modelStream is subscribed are
     * lost.
     */
    final override val eventListener: Subject<OnlineLegitimationEvent> = PublishSubject.create()
    /**
     * As a PublishSubject it keeps no history, so a new subscriber of modelStream gets only models
     * pushed after it subscribes. Models pushed here skip every filter and the mapping step of
     * modelStream.
     */
    private val internalEventStream = PublishSubject.create<OLPModel>()
    private val disposables = CompositeDisposable()
    /**
     * Read only by the log messages in this class.
     */
    private var lastStepEvent: OnlineLegitimationEvent.OnlineLegitimationPerformStepEvent? = null
    /**
     * Starts as NoGroup and changes only in saveLastStepInfo, so hint and other non-step events
     * never move it.
     */
    private var lastStepTypeGroup: OnlineLegitimationStepTypeGroup = OnlineLegitimationStepTypeGroup.NoGroup

    /**
     * Only the doAfterNext in modelStream writes here. Because of the 2000 ms delay, an event held
     * back at time t comes back at about t+2000 ms on RxJava's default computation scheduler, not
     * on the thread that first delivered it.
     */
    private var bufferedEventStreamBase: Subject<OnlineLegitimationEvent> = PublishSubject.create()

    // Events that were not consumed are fed back in here and replayed after a delay
    private var bufferedEventStream = bufferedEventStreamBase.delay(INCOMPATIBLE_EVENT_DELAY, TimeUnit.MILLISECONDS)

    /**
     * Each subscriber gets its own copy of this chain, so the side effects (re-feeding, step
     * state, process) run once per subscriber. doAfterNext runs only after the synchronous flatMap
     * has returned, so it sees whether processCompatibilityCheck marked the event consumed. Only
     * events that are still unconsumed are fed back for replay. Step info is saved before
     * shouldIgnoreEvent, so an event that is later dropped can still change lastStepTypeGroup.
     */
    override val modelStream: Observable<OLPModel> =
            eventListener
                    .mergeWith(bufferedEventStream)
                    .doOnNext { Timber.d("eventListener (initial): onNext: $it") }
                    .filter { !it.isConsumed }
                    .doAfterNext { if (!it.isConsumed) bufferedEventStreamBase.onNext(it) }
                    .flatMap { processCompatibilityCheck(it) }
                    .doOnNext { saveLastStepInfo(it) }
                    .filter { !shouldIgnoreEvent(it) }
                    .doOnNext { Timber.d("eventListener (after filter): onNext: $it") }
                    .map { it.mapToLocal() }
                    .doOnNext { Timber.d("eventListener (after mapping): onNext: $it") }
                    .mergeWith(internalEventStream)
                    .doOnNext(::process)

    /**
     * A null step gives NoGroup. The four photo steps give TakenPhotos and the two sway steps give
     * CheckedIntegrity. Every other step, including None, gives Other. For example, a DTO with
     * step None maps to Other, not NoGroup.
     */
    private fun getStepGroupFromStep(step: OnlineLegitimationStepType?): OnlineLegitimationStepTypeGroup {
        return if (step == null) {
            OnlineLegitimationStepTypeGroup.NoGroup
        } else {
            when (step) {
                OnlineLegitimationStepType.IdentityFrontVerification -> OnlineLegitimationStepTypeGroup.TakenPhotos
                OnlineLegitimationStepType.IdentityBackVerification -> OnlineLegitimationStepTypeGroup.TakenPhotos
                OnlineLegitimationStepType.FaceVerification -> OnlineLegitimationStepTypeGroup.TakenPhotos
                OnlineLegitimationStepType.AdditionalVerification -> OnlineLegitimationStepTypeGroup.TakenPhotos

                OnlineLegitimationStepType.HorizontalSwayVerification -> OnlineLegitimationStepTypeGroup.CheckedIntegrity
                OnlineLegitimationStepType.VerticalSwayVerification -> OnlineLegitimationStepTypeGroup.CheckedIntegrity

                else -> OnlineLegitimationStepTypeGroup.Other
            }
        }
    }

    /**
     * Returns false only for a clash between groups: a step or hint in CheckedIntegrity after
     * TakenPhotos, or one in TakenPhotos after CheckedIntegrity. Every other event counts as
     * compatible, including events that are neither steps nor hints. Hints are matched through
     * hintStepGroup of their mapped local model.
     */
    private fun isCompatibleStates(event: OnlineLegitimationEvent): Boolean {
        val result = (
                event is OnlineLegitimationEvent.OnlineLegitimationPerformStepEvent &&
                        getStepGroupFromStep(event.stepDTO.step) == OnlineLegitimationStepTypeGroup.CheckedIntegrity &&
                        lastStepTypeGroup == OnlineLegitimationStepTypeGroup.TakenPhotos
                ) ||
                (
                        event is OnlineLegitimationEvent.OnlineLegitimationPerformStepEvent &&
                                getStepGroupFromStep(event.stepDTO.step) == OnlineLegitimationStepTypeGroup.TakenPhotos &&
                                lastStepTypeGroup == OnlineLegitimationStepTypeGroup.CheckedIntegrity
                        ) ||
                (
                        event is OnlineLegitimationEvent.OnlineLegitimationDisplayHintEvent &&
                                lastStepTypeGroup == OnlineLegitimationStepTypeGroup.TakenPhotos &&
                                event.hintModel.mapToLocal().hintStepGroup == OnlineLegitimationStepTypeGroup.CheckedIntegrity
                        ) ||
                (
                        event is OnlineLegitimationEvent.OnlineLegitimationDisplayHintEvent &&
                                lastStepTypeGroup == OnlineLegitimationStepTypeGroup.CheckedIntegrity &&
                                event.hintModel.mapToLocal().hintStepGroup == OnlineLegitimationStepTypeGroup.TakenPhotos
                        )
        // The logged result is the negated value, the same one that is returned, and a false
        // result is logged at warn level.
        Timber.log(if (result.not()) Log.WARN else Log.DEBUG, "isCompatibleStates result=${result.not()}, event:$event, lastStepEvent:$lastStepEvent, lastStepTypeGroup:$lastStepTypeGroup")
        return result.not()
    }

    /**
     * True only when stepDTO.step is null, because a None step maps to Other, not NoGroup.
     */
    private fun isIdleEvent(event: OnlineLegitimationEvent): Boolean =
            event is OnlineLegitimationEvent.OnlineLegitimationPerformStepEvent &&
                    getStepGroupFromStep(event.stepDTO.step) == OnlineLegitimationStepTypeGroup.NoGroup

    /**
     * Builds the same four clash cases as isCompatibleStates but returns them without negation, so
     * true means a clash.
     */
    private fun isIncompatibleStates(event: OnlineLegitimationEvent): Boolean {
        val result = (
                event is OnlineLegitimationEvent.OnlineLegitimationPerformStepEvent &&
                        getStepGroupFromStep(event.stepDTO.step) == OnlineLegitimationStepTypeGroup.CheckedIntegrity &&
                        lastStepTypeGroup == OnlineLegitimationStepTypeGroup.TakenPhotos
                ) ||
                (
                        event is OnlineLegitimationEvent.OnlineLegitimationPerformStepEvent &&
                                getStepGroupFromStep(event.stepDTO.step) == OnlineLegitimationStepTypeGroup.TakenPhotos &&
                                lastStepTypeGroup == OnlineLegitimationStepTypeGroup.CheckedIntegrity
                        ) ||
                (
                        event is OnlineLegitimationEvent.OnlineLegitimationDisplayHintEvent &&
                                lastStepTypeGroup == OnlineLegitimationStepTypeGroup.TakenPhotos &&
                                event.hintModel.mapToLocal().hintStepGroup == OnlineLegitimationStepTypeGroup.CheckedIntegrity
                        ) ||
                (
                        event is OnlineLegitimationEvent.OnlineLegitimationDisplayHintEvent &&
                                lastStepTypeGroup == OnlineLegitimationStepTypeGroup.CheckedIntegrity &&
                                event.hintModel.mapToLocal().hintStepGroup == OnlineLegitimationStepTypeGroup.TakenPhotos
                        )
        Timber.log(if (result) Log.WARN else Log.DEBUG, "isIncompatibleStates result=$result, event:$event, lastStepEvent:$lastStepEvent, lastStepTypeGroup:$lastStepTypeGroup")
        return result
    }

    /**
     * Shared by the terms-accept, transfer-accept and transfer-deny success paths. It sends the
     * flow back to idle.
     */
    private fun onAcceptRequestResultSucceeded() {
        Timber.d("onRequestResultSucceeded")
        internalEventStream.onNext(OLPIdleModel)
    }

    /**
     * Exit is emitted before the process is closed, so subscribers see the exit model first.
     */
    private fun onRejectRequestResultSucceeded() {
        Timber.d("onRejectRequestResultSucceeded")
        internalEventStream.onNext(OLPExitModel)
        navigatorProvider.interactionNavigator.closeOlpProcess()
    }

    /**
     * Keeps the cause inside the error model so the screen built from it has the throwable.
     */
    private fun onRequestResultFailed(throwable: Throwable, errorType: OLPErrorType) {
        Timber.e("onRequestResultFailed, exception: $throwable, errorType: $errorType")
        internalEventStream.onNext(OLPErrorModel(errorType, throwable))
    }

    /**
     * Runs for every model, both mapped events and internal ones. Pushing an OLPCameraModel
     * through onPhotoTakenRetake therefore pauses video again, and cancel or finish schedules the
     * delayed video restart.
     */
    private fun process(model: OLPModel) {
        Timber.d("process, model: $model")
        when (model) {
            is OLPCameraModel -> onOLPTakePhotoStepStarted()
            is OLPCancelledModel -> onOLPTakePhotoStepFinished()
            is OLPFinishedModel -> onOLPTakePhotoStepFinished()
        }
    }

    /**
     * Example: the last group is TakenPhotos and a HorizontalSway step arrives. The check fails
     * and the event is not idle, so the photo step is cancelled and a synthetic None step is
     * emitted. saveLastStepInfo sets the group to Other, and shouldIgnoreEvent then drops the
     * synthetic step. The original event stays unconsumed and is replayed after 2000 ms. On replay
     * it is compatible with Other, so it is consumed and passed.
     */
    private fun processCompatibilityCheck(event: OnlineLegitimationEvent): ObservableSource<out OnlineLegitimationEvent> {
        // Despite the name, true here means compatible.
        val checkIncompatibility = isCompatibleStates(event)
        val isIdleEvent = isIdleEvent(event)
        Timber.d("processCompatibilityCheck isCompatibleStates:${checkIncompatibility}, isIdleEvent:${isIdleEvent}")
        // A compatible event is marked consumed so that doAfterNext does not queue it for replay.
        return if (checkIncompatibility && !isIdleEvent) {
            Timber.d("processCompatibilityCheck do:consume event:[$event], pass input event:[$event]")
            event.isConsumed = true
            return Observable.just(event)
        } else if (isIdleEvent) {
            Timber.d("processCompatibilityCheck do:consume event:[$event], reset previous event:[$lastStepEvent], pass input event:[$event]")
            event.isConsumed = true
            resetOlpStepByIncompatibleState()
            Observable.just(event)
        } else {
            Timber.d("processCompatibilityCheck do:reset previous event:[$lastStepEvent], pass idle event")
            resetOlpStepByIncompatibleState()
            // This synthetic None step exists only to move lastStepTypeGroup to Other, so that the
            // replayed original passes the check.
            Observable.just(OnlineLegitimationEvent.OnlineLegitimationPerformStepEvent(PerformOnlineLegitimationStepDTO().apply { step = OnlineLegitimationStepType.None }))
        }
    }

    /**
     * TakenPhotos cancels on the server. CheckedIntegrity ends document verification locally.
     * NoGroup and Other do nothing.
     */
    private fun resetOlpStepByIncompatibleState() {
        Timber.w("resetOlpStepByIncompatibleState by, lastStepTypeGroup:$lastStepTypeGroup")
        when (lastStepTypeGroup) {
            OnlineLegitimationStepTypeGroup.TakenPhotos -> sendCancelOnlineLegitimationPhoto()
            OnlineLegitimationStepTypeGroup.CheckedIntegrity -> sendCancelCheckedIntegrity()
            else -> Unit
        }
    }

    /**
     * A swap is requested only when the saved facing differs from the current one. The saved value
     * is cleared even when nothing was saved, so the next step records a fresh facing.
     */
    private fun restoreCameraFacing() {
        Timber.d("restoreCameraFacing=$isFrontCameraUsedInVideo video=${videoComponent.isUsingFrontCamera()}")
        isFrontCameraUsedInVideo?.let {
            if (it != videoComponent.isUsingFrontCamera()) {
                olpComponent.requestSwapCamera()
            }
        }
        isFrontCameraUsedInVideo = null
    }

    /**
     * Only step events update the group. Hint and data events leave it unchanged.
     */
    private fun saveLastStepInfo(event: OnlineLegitimationEvent) {
        if (event is OnlineLegitimationEvent.OnlineLegitimationPerformStepEvent) {
            val currentStep = getStepGroupFromStep(event.stepDTO.step)
            Timber.d("saveLastStepInfo lastStepTypeGroup:$lastStepTypeGroup, currentStep:$currentStep")
            lastStepTypeGroup = currentStep
            lastStepEvent = event
        }
    }

    /**
     * Has no server call: it only runs the local document-verification teardown, which also emits
     * idle.
     */
    private fun sendCancelCheckedIntegrity() {
        Timber.w("resetOlpStepByIncompatibleState sendCancelCheckedIntegrity by, lastStepTypeGroup:$lastStepTypeGroup")
        onOLPDocumentVerificationFinished()
    }

    /**
     * A failure here is only logged. Unlike takePhotoCancelled, this sends no idle or error model.
     */
    private fun sendCancelOnlineLegitimationPhoto() {
        Timber.w("resetOlpStepByIncompatibleState sendCancelOnlineLegitimationPhoto by, lastStepTypeGroup:$lastStepTypeGroup")
        Completable.create { emitter ->
            onlineLegitimationService.cancelOnlineLegitimationPhoto({ emitter.onComplete() }, { emitter.onError(it) })
        }
                .subscribeOn(Schedulers.io())
                .subscribeWithDefaults(
                        onError = { Timber.e("resetOlpStepByIncompatibleState sendCancelOnlineLegitimationPhoto failure") },
                        onComplete = {
                            Timber.d("resetOlpStepByIncompatibleState sendCancelOnlineLegitimationPhoto success 1")
                        }
                )
    }

    /**
     * Dropped when the data is not to be shown or no client data is present.
     */
    private fun shouldIgnoreClientDataEvent(event: OnlineLegitimationEvent.OnlineLegitimationClientDataEvent): Boolean {
        val clientDataDto = event.clientDataDto
        return !clientDataDto.showData || clientDataDto.clientData == null
    }

    /**
     * Photo-take, begin-process, switch-camera and term-data events are always dropped here. They
     * still count for the compatibility check and for step tracking earlier in the chain.
     */
    private fun shouldIgnoreEvent(event: OnlineLegitimationEvent): Boolean {
        val ignoreEvent = when (event) {
            is OnlineLegitimationEvent.OnlineLegitimationPhotoTake -> true
            is OnlineLegitimationEvent.OnlineLegitimationBeginProcess -> true
            is OnlineLegitimationEvent.OnlineLegitimationSwitchCameras -> true
            is OnlineLegitimationEvent.OnlineLegitimationTermDataSend -> true
            is OnlineLegitimationEvent.OnlineLegitimationClientDataEvent -> shouldIgnoreClientDataEvent(event)
            is OnlineLegitimationEvent.OnlineLegitimationPerformStepEvent -> shouldIgnorePerformStepEvent(event)
            else -> false
        }
        Timber.log(if (ignoreEvent) Log.WARN else Log.DEBUG, "shouldIgnoreEvent, event: $event, ignored: $ignoreEvent")
        return ignoreEvent
    }

    /**
     * Null and None steps produce no screen model, but they have already updated lastStepTypeGroup
     * by this point.
     */
    private fun shouldIgnorePerformStepEvent(event: OnlineLegitimationEvent.OnlineLegitimationPerformStepEvent): Boolean {
        val stepDto = event.stepDTO
        return stepDto.step === null || stepDto.step === OnlineLegitimationStepType.None
    }

    override fun accountNumberConfirmed() {
        internalEventStream.onNext(OLPIdleModel)
    }

    override fun beginTransferProcessAccepted(model: OLPBeginTransferProcessModel) {
        clientOperationService.receiveClientAgreementToAbortOlpProcessWithMoneyTransfer(
                model.mapToRemote(true),
                ::onAcceptRequestResultSucceeded,
                { onRequestResultFailed(it, OLPErrorType.OLPErrorBeginTransferProcessAcceptedFailed) }
        )
    }

    /**
     * Success also returns to idle, the same as accept. Only the flag given to mapToRemote and the
     * error type differ.
     */
    override fun beginTransferProcessDenied(model: OLPBeginTransferProcessModel) {
        clientOperationService.receiveClientAgreementToAbortOlpProcessWithMoneyTransfer(
                model.mapToRemote(false),
                ::onAcceptRequestResultSucceeded,
                { onRequestResultFailed(it, OLPErrorType.OLPErrorBeginTransferProcessDeniedFailed) }
        )
    }

    override fun clearPopups() = navigatorProvider.interactionNavigator.clearPopups()

    override fun onCameraChangedParameters(usingFrontCamera: Boolean) {
        Timber.d("onCameraChangedParameters usingFrontCamera:$usingFrontCamera")
        olpComponent.notifyOlpVideoStreaming(usingFrontCamera)
    }

    override fun onCameraClosed() {
        Timber.d("onCameraClosed")
        olpComponent.notifyOlpVideoStopped()
    }

    /**
     * The started notice is sent before the first streaming notice with the facing.
     */
    override fun onCameraOpened(isFrontCamera: Boolean) {
        Timber.d("onCameraOpened, isFrontCamera: $isFrontCamera")
        olpComponent.notifyOlpVideoStarted()
        olpComponent.notifyOlpVideoStreaming(isFrontCamera)
    }

    /**
     * Copies the input before passing it to the processor together with 1920, 1440 and 90. The
     * confirmation model is emitted before the hint is hidden.
     */
    override fun onCameraPhotoTakenSuccessfully(bytes: ByteArray, type: OLPTakePhotoType) {
        val copyBytes = bytes.copyOfRange(0, bytes.size)
        val resizedBytes = imageProcessor.compressAndFixOrientation(copyBytes, ONLINE_LEGITIMATION_IMAGE_OUTPUT_WIDTH, ONLINE_LEGITIMATION_IMAGE_OUTPUT_HEIGHT, ONLINE_LEGITIMATION_IMAGE_OUTPUT_QUALITY)
        internalEventStream.onNext(OLPTakenPhotoConfirmationModel(resizedBytes, type))
        internalEventStream.onNext(OLPHintModel(false))
    }

    override fun onCameraPreviewStopped() {
        videoComponent.pauseClientVideo(false)
    }

    /**
     * Restores facing first, then hides the camera preview, hides the hint and returns to idle.
     * sendCancelCheckedIntegrity reuses this as its reset.
     */
    override fun onOLPDocumentVerificationFinished() {
        restoreCameraFacing()
        olpComponent.requestCameraPreviewChange(false)
        internalEventStream.onNext(OLPHintModel(false))
        internalEventStream.onNext(OLPIdleModel)
    }

    override fun onOLPDocumentVerificationRequested() {
        Timber.d("onOLPDocumentVerificationRequested isUsingFrontCamera:${videoComponent.isUsingFrontCamera()}")
        // Records the facing only if nothing is saved yet, so a facing from an earlier step in
        // progress is kept.
        if (isFrontCameraUsedInVideo == null) {
            isFrontCameraUsedInVideo = videoComponent.isUsingFrontCamera()
        }
        // Switches to the back camera if the front one is in use.
        if (videoComponent.isUsingFrontCamera()) {
            olpComponent.requestSwapCamera()
        }
        olpComponent.requestCameraPreviewChange(true)
    }

    override fun onOLPErrorPopupAccepted() {
        Timber.d("onOLPErrorPopupAccepted")
        internalEventStream.onNext(OLPIdleModel)
    }

    override fun onOLPFinishedPopupAccepted() {
        Timber.d("onOLPFinishedPopupAccepted")
        internalEventStream.onNext(OLPExitModel)
        navigatorProvider.interactionNavigator.closeOlpProcess()
    }

    override fun onOLPSwapCameraRequested() {
        videoComponent.swapCamera()
    }

    /**
     * The preview is hidden at once, while the video restart and facing restore wait 1000 ms on
     * the timer's default scheduler. stop clears disposables, so calling it within that window
     * cancels the restart.
     */
    override fun onOLPTakePhotoStepFinished() {
        Timber.d("onOLPTakePhotoStepFinished")
        disposables.add(Completable.timer(ONLINE_LEGITIMATION_CAMERA_RESTART_DELAY, TimeUnit.MILLISECONDS)
                .subscribeWithDefaults(
                        onComplete = {
                            if (!videoComponent.isClientVideoRunning()) {
                                // Starts video only if it is not already running, so a second
                                // finish in a row does not start it twice.
                                videoComponent.startClientVideo()
                            }
                            restoreCameraFacing()
                        }
                ))
        olpComponent.requestCameraPreviewChange(false)
    }

    /**
     * Saves the facing before pausing video, so restoreCameraFacing can later compare against the
     * facing the call had.
     */
    override fun onOLPTakePhotoStepStarted() {
        if (isFrontCameraUsedInVideo == null) {
            isFrontCameraUsedInVideo = videoComponent.isUsingFrontCamera()
        }
        Timber.d("onOLPTakePhotoStepStarted")
        videoComponent.pauseClientVideo(true)
    }

    override fun onOLPViewHidden() {
        navigatorProvider.interactionNavigator.showInteractionScreen()
    }

    override fun onOLPViewVisible() {
        navigatorProvider.interactionNavigator.hideInteractionScreen()
    }

    /**
     * The bytes are uploaded as they arrive here. Compression happened earlier, in
     * onCameraPhotoTakenSuccessfully.
     */
    override fun onPhotoTakenAccepted(bytes: ByteArray) {
        Timber.d("onPhotoTakenAccepted")
        uploadTakenPhotoToServer(bytes)
    }

    override fun onPhotoTakenCanceled() {
        takePhotoCancelled()
    }

    /**
     * The model also passes through process, so it pauses client video again.
     */
    override fun onPhotoTakenRetake(type: OLPTakePhotoType) {
        Timber.d("onPhotoTakenRetake")
        internalEventStream.onNext(OLPCameraModel(type))
    }

    /**
     * Called for every preview frame and forwards each image without buffering.
     */
    override fun onPreviewFrame(image: Image) {
        TraceLog.trace("onPreviewFrame")
        olpComponent.processVideoBytesToOlpVideoRecorder(image)
    }

    /**
     * Attaches this object as the component's event listener on the main thread after 1000 ms.
     * Calling stop before then clears the pending timer, so no listener is attached.
     */
    override fun start() {
        Timber.d("OLPinteractor start")
        disposables.add(
                Completable.timer(1000, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWithDefaults(onComplete = {
                            olpComponent.attachOlpEventListener(this)
                        })
        )
    }

    /**
     * Clears only the start and camera-restart timers. Network calls already in flight still
     * deliver their results to internalEventStream.
     */
    override fun stop() {
        Timber.d("OLPinteractor stop")
        olpComponent.detachOlpEventListener(this)
        disposables.clear()
    }

    /**
     * Idle is emitted at once, before the server answers, and a second time on success. On failure
     * an error model follows the idle.
     */
    override fun takePhotoCancelled() {
        Timber.w("takePhotoCancelled")
        internalEventStream.onNext(OLPHintModel(false))
        internalEventStream.onNext(OLPIdleModel)

        // There is no observeOn, so the models are emitted on whichever thread the service calls
        // back on.
        Completable.create { emitter -> onlineLegitimationService.cancelOnlineLegitimationPhoto({ emitter.onComplete() }, { emitter.onError(it) }) }
                .subscribeOn(Schedulers.io())
                .subscribeWithDefaults(
                        onError = {
                            Timber.e("takePhotoCancelled, failure")
                            internalEventStream.onNext(OLPErrorModel(OLPErrorType.OLPErrorTakingPhotoCancelNetworkRequestFailed))
                        },
                        onComplete = {
                            Timber.d("takePhotoCancelled, success")
                            internalEventStream.onNext(OLPIdleModel)
                        }
                )
    }

    /**
     * Wraps the device failure type inside the error type so the error screen can tell failures
     * apart.
     */
    override fun takePhotoFailed(failureType: TakePictureFailureType) {
        Timber.e("takePhotoFailed, failureType: $failureType")
        internalEventStream.onNext(OLPErrorModel(OLPErrorType.OLPErrorTakingPhotoInternalDeviceFailure(failureType)))
    }

    /**
     * Success returns to idle. Failure emits the upload error, observed on the main thread.
     */
    override fun uploadAcceptedTermsAndConditionsResult(populatedConditionsModel: OLPTermsAndConditionsModel) {
        Timber.d("uploadAcceptedTermsAndConditionsResult, populatedConditionsModel: $populatedConditionsModel")
        Completable.create { emitter -> termsAndConditionsService.acceptTerms(populatedConditionsModel.mapToRemote(true), { emitter.onComplete() }, { emitter.onError(it) }) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWithDefaults(
                        onError = { onRequestResultFailed(it, OLPErrorType.OLPErrorTermsAndConditionsNetworkUploadFailed) },
                        onComplete = { onAcceptRequestResultSucceeded() }
                )
    }

    /**
     * Uses the same acceptTerms call with the flag set to false. Success exits and closes the
     * process, as a rejection does.
     */
    override fun uploadDeniedTermsAndConditionsResult(populatedConditionsModel: OLPTermsAndConditionsModel) {
        Timber.d("uploadDeniedTermsAndConditionsResult, populatedConditionsModel: $populatedConditionsModel")
        Completable.create { emitter -> termsAndConditionsService.acceptTerms(populatedConditionsModel.mapToRemote(false), { emitter.onComplete() }, { emitter.onError(it) }) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWithDefaults(
                        onError = { onRequestResultFailed(it, OLPErrorType.OLPErrorTermsAndConditionsNetworkUploadFailed) },
                        onComplete = { onRejectRequestResultSucceeded() }
                )
    }

    override fun uploadTakenPhotoToServer(bytes: ByteArray) {
        Timber.d("uploadTakenPhotoToServer, bytes: $bytes")
        // The file name is "online_legitimation_" plus the current epoch milliseconds, with ".jpg"
        // as the extension.
        fileUploader.upload(
                UploadFileModel(bytes, "online_legitimation_${System.currentTimeMillis()}", ".jpg", UploadFileType.OnlineLegitimation),
                {
                    progress: Float ->
                    Timber.d("uploadTakenPhotoToServer, progress: $progress, bytes: $bytes")
                    // Emits idle on every progress callback, so several reports give several idle
                    // models.
                    internalEventStream.onNext(OLPIdleModel)
                },
                {
                    exception: Throwable ->
                    Timber.e("uploadTakenPhotoToServer, exception: $exception, bytes: $bytes")
                    // The error type marks a failed network upload of a chunk, and the exception
                    // is kept in the model.
                    internalEventStream.onNext(OLPErrorModel(OLPErrorType.OLPErrorTakingPhotoUploadChunkNetworkRequestFailed, exception))
                })
    }

    companion object {
        /**
         * Milliseconds to wait in onOLPTakePhotoStepFinished before restarting client video and
         * restoring facing.
         */
        const val ONLINE_LEGITIMATION_CAMERA_RESTART_DELAY = 1000L
    }
}
