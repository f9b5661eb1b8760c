/*
 * Runs the client-side start of an interaction as one Rx stream of steps. Subscribing to
 * startInteraction first checks the channel against working hours. It then runs technical
 * verification and, for non-chat types with problems, asks the user whether to continue. Next it
 * requests the interaction from the server, initializes media and, for video, waits for agent
 * video. Finally it subscribes the hold, upgrade, transfer, presentation and OLP components and
 * shows the interaction view. The verification results, the cancel flag and three disposables are
 * state shared between these steps. For video, a parallel timer may offer the user a switch to
 * audio or chat.
 */
package com.zennotor.vcc.android.components.initializing.flowcontrol.interaction

import dagger.Lazy
import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import com.zennotor.util.Action0
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.components.conference.ConferenceComponent
import com.zennotor.vcc.android.components.initializing.interactionmediaavailability.InteractionMediaAvailabilityComponent
import com.zennotor.vcc.android.components.initializing.outofworkinghours.OutOfWorkingHoursStateProvider
import com.zennotor.vcc.android.components.initializing.state.InitializationStateProvider
import com.zennotor.vcc.android.components.initializing.technicalverification.TechnicalVerificationComponent
import com.zennotor.vcc.android.components.initializing.technicalverification.TechnicalVerificationResults
import com.zennotor.vcc.android.components.initializing.viewcontrol.models.ChangeInteractionTypeDecision
import com.zennotor.vcc.android.components.interaction.networking.InteractionCallsProvider
import com.zennotor.vcc.android.components.navigation.InitializationUserInteractor
import com.zennotor.vcc.android.components.navigation.UserInteractorProvider
import com.zennotor.vcc.android.feature.interactionView.navigation.ApplicationNavigator
import com.zennotor.vcc.android.feature.interactionView.navigation.application.ApplicationNavigatorGetter
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.OLPComponent
import com.zennotor.vcc.android.interaction.hold.HoldController
import com.zennotor.vcc.android.interaction.mediacontrol.InteractionMediaInitializer
import com.zennotor.vcc.android.interaction.objectcontrol.interactionstate.InteractionStateProvider
import com.zennotor.vcc.android.interaction.objectcontrol.interactiontype.InteractionTypeProvider
import com.zennotor.vcc.android.interaction.presentation.PresentationController
import com.zennotor.vcc.android.interaction.transfer.TransferController
import com.zennotor.vcc.android.interaction.upgrade.UpgradeController
import com.zennotor.vcc.android.rest.ExtendConnectionPreferenceDTO
import com.zennotor.vcc.android.rest.InteractionSummaryDTO
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.communication.service.IClientOperationService
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.InteractionObjectState
import com.zennotor.vcc.shared.interaction.InteractionStateChangedEvent

import java.util.concurrent.TimeUnit

/**
 * Default implementation of [InteractionInitializer] that initiates a new interaction upon [startInteraction] call.
 */
@Singleton
class PelvitorInteractionInitializer @Inject constructor(
    private val initializationStateProvider: InitializationStateProvider,
    private val interactionStateProvider: InteractionStateProvider,
    private val interactionTypeProvider: InteractionTypeProvider,
    private val technicalVerificationComponent: TechnicalVerificationComponent,
    private val mediaAvailabilityComponent: InteractionMediaAvailabilityComponent,
    private val mediaInitializer: Lazy<InteractionMediaInitializer>,
    private val applicationConfigurationProvider: IClientApplicationConfigurationProvider,
    private val interactionCallsProvider: InteractionCallsProvider,
    private val interactionStateChangedEventStream: Observable<InteractionStateChangedEvent>,
    private val userInteractorProvider: UserInteractorProvider,
    private val interactionObject: IInteractionObject,
    private val clientOperationService: IClientOperationService,
    private val holdController: HoldController,
    private val upgradeController: UpgradeController,
    private val transferController: TransferController,
    private val presentationController: PresentationController,
    private val conferenceComponent: ConferenceComponent,
    private val outOfWorkingHoursStateProvider: OutOfWorkingHoursStateProvider,
    private val olpComponent: OLPComponent,
    private val applicationNavigatorGetter: ApplicationNavigatorGetter
) : InteractionInitializer {
    private var requestInteractionDisposable: Disposable? = null
    /**
     * Set in checkIsTechnicalVerificationPassed and read later by
     * acceptanceOfTechnicalVerification and requestInteraction; reading it before verification
     * emits throws UninitializedPropertyAccessException, so those steps must stay after
     * verification.
     */
    private lateinit var technicalVerificationResults: TechnicalVerificationResults
    /**
     * Timer that offers a connection-type change for video; it is disposed as soon as the
     * interaction request ends, or on cancel.
     */
    private var changeConnectionTypeDisposable: Disposable? = null
    /**
     * Subscription to interaction state events that marks initialization completed; cancel or a
     * new subscription disposes it.
     */
    private var serverInteractionReadyDisposable: Disposable? = null
    /**
     * Checked at several points in requestInteractionAndWaitForMedia and reset on every new
     * subscription to startInteraction, so an earlier cancel does not block a later attempt.
     */
    private var isCancelPending = false

    /**
     * Sets the flag before disposing, so a step already in flight fails at its next check with
     * UserInterruptedInitializationException; the connection-type timer is disposed here too.
     */
    override fun cancel() {
        Timber.d("waitForCancellationPossible")
        isCancelPending = true
        changeConnectionTypeDisposable?.dispose()
        stopListeningToServerInteractionReadiness()
        requestInteractionDisposable?.dispose()
    }

    /**
     * Checks the channel's working hours, performs technical verification,
     * then requests the interaction and initializes its media.
     */
    override fun startInteraction(): Observable<InteractionInitializer.InteractionInitializationStep> =
        Observable.just<InteractionInitializer.InteractionInitializationStep>(InteractionInitializer.InteractionInitializationStep.TechnicalVerification)
            .doOnNext { checkOOWH() }
            .concatWith(requestInteractionIfTechnicalVerificationPasses()).doOnSubscribe {
                isCancelPending = false
                // Runs on every subscription, before the first step is emitted.
                conferenceComponent.initialize()
            }

    /**
     * Called from doOnNext, so the thrown ChannelOutOfWorkingHoursException becomes the stream's
     * error in place of the TechnicalVerification step, and the concatenated verification is never
     * subscribed. Chat with continuous chat enabled skips the working-hours lookup: Chat passes
     * even when its channel is unavailable, while Video fails whenever isChannelAvailable returns
     * false.
     */
    private fun checkOOWH() {
        val channel = interactionTypeProvider.type;
        val continuousChatEnabled = channel == InteractionType.Chat && applicationConfigurationProvider.isContinuousChatEnabled();
        val isOOWHNowAvailable = continuousChatEnabled || outOfWorkingHoursStateProvider.isChannelAvailable(channel);
        if(!isOOWHNowAvailable){
            throw ChannelOutOfWorkingHoursException();
        }
    }

    /**
     * False can only come from the user declining in acceptanceOfTechnicalVerification, and it
     * ends the stream with TechnicalProblemsDeclinedException.
     */
    private fun requestInteractionIfTechnicalVerificationPasses() =
        checkIsTechnicalVerificationPassed().flatMap {
            if (it) {
                requestInteractionAndWaitForMedia()
            } else {
                Observable.error(TechnicalProblemsDeclinedException())
            }
        }

    /**
     * Checks if the technical verification passed.
     * In case there are some problems, user is asked by the UI to verify whether they should be ignored.
     */
    private fun checkIsTechnicalVerificationPassed(): Observable<Boolean> {
        // Only failures of verification itself are logged and replaced by
        // TechnicalVerificationException, because onErrorResumeNext sits before flatMap;
        // subscribers see the new exception and not the original cause.
        return performTechnicalVerification()
            .doOnError { Timber.e(it, "checkIsTechnicalVerificationPassed: error") }
            .onErrorResumeNext(Observable.error(TechnicalVerificationException()))
            .flatMap {
                // Stored before the prompt because acceptanceOfTechnicalVerification reads the
                // field rather than the parameter, and requestInteraction later needs the network
                // diagnostics.
                technicalVerificationResults = it
                checkShouldContinueAfterTechnicalVerification(it)
            }
    }

    /**
     * Asks the UI whether to continue based on technical verification results.
     */
    private fun checkShouldContinueAfterTechnicalVerification(technicalVerificationResults: TechnicalVerificationResults): Observable<Boolean> =
        // Chat skips the acceptance of technical problems
        if (interactionTypeProvider.type != InteractionType.Chat && technicalVerificationResults.technicalProblems.isNotEmpty()) {
            // Example: Video with one problem prompts the user; Chat with problems, or Audio with
            // an empty list, continues with true without a prompt.
            acceptanceOfTechnicalVerification
        } else {
            Observable.just(true)
        }


    /**
     * Asks whether the user wishes to continue even though there were technical problems during technical verification.
     */
    private val acceptanceOfTechnicalVerification: Observable<Boolean>
        get() = initializingUserInteractor.shouldInitializationContinueAfterTechnicalVerification(technicalVerificationResults)
            .subscribeOn(AndroidSchedulers.mainThread())
            .toObservable()

    /**
     * Fetched from the provider on each access rather than cached, so the interactor current at
     * call time is used.
     */
    private val initializingUserInteractor: InitializationUserInteractor
        get() = userInteractorProvider.initializationUserInteractor

    /**
     * Resolved through the getter on each access, like the interactor above.
     */
    private val applicationNavigator: ApplicationNavigator
        get() = applicationNavigatorGetter.get()

    /**
     * Called while the request sequence is being built, before the server request is subscribed.
     */
    private fun changeInitializationAndInteractionStates() {
        initializationStateProvider.changeInitializationState(InitializationStateProvider.InitializationStep.INTERACTION_INITIALIZATION)
        interactionStateProvider.changeState(InteractionObjectState.InitializationInProgress)
        waitForServerInteractionReady()
    }

    /**
     * Listens to interaction state changes and marks the initialization as completed
     * once the interaction is initialized or its initialization is in progress.
     */
    private fun waitForServerInteractionReady() {
        // Each call disposes the previous subscription before replacing the field; it stays
        // active after COMPLETED is set, and any later matching event sets COMPLETED again.
        serverInteractionReadyDisposable?.dispose()
        serverInteractionReadyDisposable = interactionStateChangedEventStream.subscribeWithDefaults {
            if (it.currentState == InteractionObjectState.Initialized || it.currentState == InteractionObjectState.InitializationInProgress) {
                initializationStateProvider.changeInitializationState(InitializationStateProvider.InitializationStep.COMPLETED)
            }
        }
    }


    /**
     * Creates the interaction and checks its media as needed.
     *
     * @return An [Observable] ready for subscription.
     */
    private fun requestInteractionAndWaitForMedia(): Observable<InteractionInitializer.InteractionInitializationStep> {
        Timber.d("requestInteractionAndWaitForMedia")

        // Checked before any side effect, so a cancel during verification or the user prompt stops
        // here without changing states or calling the server.
        if (isCancelPending) {
            return throwErrorIfCancelPending()
        }

        // Runs eagerly when flatMap builds this observable, so the states change and the timer
        // starts before RequestingInteraction is emitted.
        changeInitializationAndInteractionStates()
        startChangeConnectionTypeTimer(interactionTypeProvider.type)

        // Request the interaction to initiate server-side initialization,
        // then initialize media,
        // then check media availability if required
        val initializeMediaSequence = requestInteraction()
            .doFinally { changeConnectionTypeDisposable?.dispose() }
            .flatMap {
                // The server has answered, so the connection-type prompt is no longer scheduled.
                changeConnectionTypeDisposable?.dispose()
                if (isCancelPending) {
                    Single.error<InteractionSummaryDTO>(UserInterruptedInitializationException())
                } else {
                    // toSingle { it } completes with the summary after media complete; the next
                    // step ignores this value.
                    initializeMedia().toSingle { it }
                }
            }
            .flatMap {
                if (isCancelPending) {
                    Single.error<Boolean>(UserInterruptedInitializationException())
                } else if (isMediaAvailabilityCheckNeeded()) {
                    performMediaAvailabilityCheck()
                } else {
                    Single.just(true)
                }
            }
            .toObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap {
                // observeOn above puts this block, including showInteractionView, on the Android
                // main thread.
                if (isCancelPending) {
                    throwErrorIfCancelPending()
                } else {
                    // The components are subscribed only when media are ready and nothing was
                    // cancelled; a false availability result becomes MediaAvailabilityException
                    // with nothing subscribed.
                    if (it) {
                        holdController.subscribeEvents()
                        upgradeController.subscribeEvents()
                        transferController.subscribeEvents()
                        presentationController.subscribeEvents()
                        olpComponent.subscribeEvents()
                        applicationNavigator.showInteractionView()
                        Observable.just(InteractionInitializer.InteractionInitializationStep.Finished)
                    } else {
                        Observable.error(MediaAvailabilityException())
                    }
                }
            }

        // On success, startInteraction therefore emits TechnicalVerification,
        // RequestingInteraction and Finished, in that order, then completes.
        return Observable
            .just<InteractionInitializer.InteractionInitializationStep>(InteractionInitializer.InteractionInitializationStep.RequestingInteraction)
            .concatWith(initializeMediaSequence)
    }

    private fun stopListeningToServerInteractionReadiness() {
        serverInteractionReadyDisposable?.dispose()
    }

    /**
     * Example: with a configured timeout of 30 for Video, askForConnectionTypeChange runs on the
     * main thread after 30 seconds unless the server answers the request first; other types start
     * no timer.
     */
    private fun startChangeConnectionTypeTimer(interactionType: InteractionType) {
        if (InteractionType.Video == interactionType) {
            val timeoutValue = applicationConfigurationProvider.getChangeConnectionPreferenceTimeout()
            Timber.d("Start connection preference timer $timeoutValue sec")
            changeConnectionTypeDisposable = Completable.timer(timeoutValue.toLong(), TimeUnit.SECONDS, Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWithDefaults {
                    askForConnectionTypeChange()
                }
        }
    }

    /**
     * @return [Observable.error] with [UserInterruptedInitializationException].
     */
    private fun throwErrorIfCancelPending(): Observable<InteractionInitializer.InteractionInitializationStep> {
        // Always returns the error regardless of the flag; callers check isCancelPending
        // themselves.
        return Observable.error(UserInterruptedInitializationException())
    }

    private fun isMediaAvailabilityCheckNeeded(): Boolean = interactionTypeProvider.type == InteractionType.Video

    /**
     * Performs technical verification of local interaction seat.
     */
    private fun performTechnicalVerification(): Observable<TechnicalVerificationResults> {
        // Runs when startInteraction builds its stream, because concatWith receives an
        // already-built observable; the state therefore changes before subscription and before the
        // working-hours check.
        initializationStateProvider.changeInitializationState(InitializationStateProvider.InitializationStep.TECHNICAL_VERIFICATION)
        return technicalVerificationComponent.startTechnicalVerification().toObservable()
    }

    /**
     * Initializes media, allowing them to display.
     *
     * If the media initialized, changes the interaction object state to [InteractionObjectState.OnCall]
     * @return [Completable] sequence which will complete when media are ready to display, returning [MediaInitializationException] in case of problems.
     */
    private fun initializeMedia(): Completable {
        // A true result moves the interaction to Initialized and then OnCall, in that order; false
        // throws MediaInitializationException inside doOnSuccess, which becomes the stream's
        // error. ignoreElement drops the Boolean, so the caller sees only completion.
        return mediaInitializer.get().initializeInteractionMedia().doOnSuccess {
            if (it) {
                interactionStateProvider.changeState(InteractionObjectState.Initialized)
                interactionStateProvider.changeState(InteractionObjectState.OnCall)
            } else {
                throw MediaInitializationException()
            }
        }.doOnError { throw MediaInitializationException() }
            .ignoreElement()
    }

    /**
     * Checks whether the agent host video is ready.
     *
     * @return `true` if readiness can be established, `false` otherwise.
     */
    private fun performMediaAvailabilityCheck(): Single<Boolean> {
        // Delegates entirely to the component; no timeout is applied here.
        return mediaAvailabilityComponent.agentHostVideoReady
    }

    /**
     * Sets up the interaction and [interactionObject] upon receiving the server's response.
     *
     * @return [Single] sequence that when subscribed, makes that configuration request; errors in case of problems.
     */
    private fun requestInteraction(): Single<InteractionSummaryDTO> {
        // Sends the network diagnostics from verification with the current type; on success
        // interactionObject is initialized with the summary before any later step runs.
        return interactionCallsProvider
            .createInteraction(
                technicalVerificationResults.networkDiagnosticResults,
                interactionTypeProvider.type
            )
            .doOnSuccess { interactionObject.initialize(it) }
    }

    /**
     * These nested exceptions are the error signals of the initialization stream;
     * ChannelOutOfWorkingHoursException carries no message.
     */
    class TechnicalVerificationException : Exception("Technical verification exception")
    class TechnicalProblemsDeclinedException : Exception("User declined technical verification with problems")
    class UserInterruptedInitializationException : Exception("User requested cancel while initialization")
    class MediaAvailabilityException : Exception("Media availability check failed")
    class MediaInitializationException : Exception("Media were unable to initialize")
    class ChannelOutOfWorkingHoursException : Exception()


    /**
     * The disposable is not stored, so cancel does not close a prompt already shown. Only
     * ChangeToAudio and ChangeToChat reach the server, other decisions do nothing, and errors are
     * only logged.
     */
    private fun askForConnectionTypeChange() {
        Timber.d("Show connection preference")
        initializingUserInteractor.shouldChangeConnectionType().subscribe({
            Timber.d("askForConnectionTypeChange: answer: $it")

            when (it) {
                ChangeInteractionTypeDecision.ChangeToAudio -> notifyServerAboutInteractionTypeChange(InteractionType.Audio)
                ChangeInteractionTypeDecision.ChangeToChat -> notifyServerAboutInteractionTypeChange(InteractionType.Chat)
                else -> {
                }
            }
        }, { Timber.e(it, "askForConnectionTypeChange: error getting answer, ignoring action") })
    }

    /**
     * Passes Action0.EMPTY as the callback, so the server's response is not observed here, and
     * interactionTypeProvider is not updated locally.
     */
    private fun notifyServerAboutInteractionTypeChange(interactionType: InteractionType) {
        val dto = ExtendConnectionPreferenceDTO()
        dto.interactionType = interactionType
        clientOperationService.extendConnectionPreference(dto, Action0.EMPTY)
    }

}
