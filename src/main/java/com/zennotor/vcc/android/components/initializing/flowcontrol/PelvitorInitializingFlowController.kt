/*
 * Runs Pelvitor initialization in two phases: creating a session, then starting or joining an
 * interaction. startInitialization creates the session on an io thread and, on success, routes by
 * session mode. Depending on the mode it asks the server whether an interaction already exists,
 * opens the interaction view, or starts the interaction. The shared InitializationStateProvider
 * acts as the cancel flag: once it reports cancelled, startInteraction, checkMultiSession and
 * goToInteractionScreen do nothing. Calls made before interaction creation sit in one
 * CompositeDisposable so that cancellation or an interaction error can drop them together.
 */
package com.zennotor.vcc.android.components.initializing.flowcontrol

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.components.chat.history.ChatHistoryRepository
import com.zennotor.vcc.android.components.initializing.callbacks.VccResourcesListener
import com.zennotor.vcc.android.components.initializing.error.InitializingErrorComponent
import com.zennotor.vcc.android.components.initializing.flowcontrol.interaction.InteractionInitializer
import com.zennotor.vcc.android.components.initializing.flowcontrol.interaction.PelvitorInteractionInitializer
import com.zennotor.vcc.android.components.initializing.flowcontrol.session.SessionInitializer
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.flows.SessionFlow
import com.zennotor.vcc.android.components.initializing.state.InitializationStateProvider
import com.zennotor.vcc.android.components.initializing.viewcontrol.InitializationStepListener
import com.zennotor.vcc.android.components.interaction.closing.ClosingReasonInfo
import com.zennotor.vcc.android.components.interaction.networking.InteractionCallsProvider
import com.zennotor.vcc.android.components.navigation.InitializationUserInteractor
import com.zennotor.vcc.android.components.navigation.UserInteractorProvider
import com.zennotor.vcc.android.events.initialization.SessionInitializationFailedEvent
import com.zennotor.vcc.android.events.interaction.InteractionCreationFailedEvent
import com.zennotor.vcc.android.feature.interactionView.navigation.ApplicationNavigator
import com.zennotor.vcc.android.feature.interactionView.navigation.application.ApplicationNavigatorGetter
import com.zennotor.vcc.android.interaction.objectcontrol.interactiontype.InteractionTypeProvider
import com.zennotor.vcc.android.rest.CreateSessionErrorCode
import com.zennotor.vcc.android.rest.CreateSessionResult
import com.zennotor.vcc.android.rest.ExistingInteractionInfoDTO
import com.zennotor.vcc.android.rest.InteractionStatusCode
import com.zennotor.vcc.android.rest.InteractionType

/**
 * One instance per injector, so the listener and both disposable fields are shared by every caller
 * of the controller.
 */
@Singleton
class PelvitorInitializingFlowController @Inject constructor(
    private val initializationStateProvider: InitializationStateProvider,
    private val sessionInitializer: SessionInitializer,
    private val interactionInitializer: InteractionInitializer,
    private val interactionCallsProvider: InteractionCallsProvider,
    private val initializingErrorComponent: InitializingErrorComponent,
    private val interactionTypeProvider: InteractionTypeProvider,
    private val userInteractorProvider: UserInteractorProvider,
    private val applicationNavigatorGetter: ApplicationNavigatorGetter,
    private val sessionProvider: SessionProvider,
    private val chatHistoryRepo: ChatHistoryRepository,
    @param:Named("isMultisessionCheckedInChat") private val isMultisessionCheckedInChat: Boolean
) : InitializingFlowController {
    /**
     * Reassigned on each startInteraction call; cancellation disposes only the subscription it
     * holds at that moment.
     */
    private var interactionInitializationDisposable: Disposable? = null
    /**
     * Holds the session creation, the multi-session check and the join prompt; clear() disposes
     * them but leaves the container usable for later add calls.
     */
    private var preCreateInteractionDisposables = CompositeDisposable()

    /**
     * At most one listener; attaching a new one replaces the earlier one without notice.
     */
    private var initializationStepListener: InitializationStepListener? = null

    /**
     * Cancels unconditionally and always answers true. Pending pre-create calls are disposed
     * first, then the interaction start, then the initializer's own cancel. The state becomes
     * CANCELLED last, and the isCanceled guards read that state.
     */
    override fun waitForCancellationPossible(): Single<Boolean> {
        disposePreCreateInteractionCalls()
        interactionInitializationDisposable?.dispose()

        interactionInitializer.cancel()

        initializationStateProvider.changeInitializationState(InitializationStateProvider.InitializationStep.CANCELLED)

        return Single.just(true)
    }

    override fun addResourcesDownloadedListener(listener: VccResourcesListener) =
        sessionInitializer.addResourcesDownloadedListener(listener)

    override fun removeResourcesDownloadedListener(listener: VccResourcesListener) =
        sessionInitializer.removeResourcesDownloadedListener(listener)

    override fun attachInitializationStepListener(listener: InitializationStepListener) {
        initializationStepListener = listener
    }

    /**
     * The field is cleared only when the same listener is passed; a mismatch just logs. The
     * session initializer is closed in both cases.
     */
    override fun detachInitializationStepListener(listener: InitializationStepListener) {
        if (initializationStepListener == listener) {
            initializationStepListener = null
        } else {
            Timber.w("detachInitializationStepListener: called detach for $listener but it was not attached")
        }

        sessionInitializer.close()
    }

    override fun startInitialization(interactionType: InteractionType, forceNewSession: Boolean) {
        // Set before anything else, so the interaction type is in place when the session flow and
        // interaction initializer run.
        interactionTypeProvider.setType(interactionType)

        initializationStateProvider.changeInitializationState(InitializationStateProvider.InitializationStep.SESSION_INITIALIZATION)

        initializationStepListener?.onSessionInitializationStarted()

        // fromCallable defers sessionProvider.initialize() until subscription, so it runs inside
        // the io-scheduled chain. toSingleDefault(Unit) turns its completion into a value so that
        // flatMapCompletable can fetch the current session flow only after initialize has run.
        val sessionFlowCompletable =
                    Completable
                        .fromCallable { sessionProvider.initialize() }
                        .toSingleDefault(Unit)
                        .flatMapCompletable { getSessionFlow().executeSessionFlow(forceNewSession) }

        // Work runs on io, but results arrive on the main thread because the success path
        // navigates and notifies the listener.
        val sessionCompletable = sessionInitializer.createSession(forceNewSession, sessionFlowCompletable)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // On success the state becomes SESSION_INITIALIZED before routing by mode; failures go
        // through the same error handler as the multi-session check.
        preCreateInteractionDisposables.add(
            sessionCompletable.subscribeWithDefaults(
                onError = this@PelvitorInitializingFlowController::handleSessionInitializationError,
                onComplete = {
                    Timber.i("startInitialization: success")
                    initializationStateProvider.changeInitializationState(InitializationStateProvider.InitializationStep.SESSION_INITIALIZED)

                    handleSessionInitializationSuccess()
                }
            )
        )
    }

    /**
     * Creates a session without forcing a new one and does no routing afterwards: success only
     * sets SESSION_INITIALIZED. Unlike startInitialization, getSessionFlow() is called here on the
     * caller's thread, sessionProvider.initialize() is not invoked, and no main-thread observeOn
     * is applied.
     */
    override fun initializeSession() {
        initializationStateProvider.changeInitializationState(InitializationStateProvider.InitializationStep.SESSION_INITIALIZATION)

        initializationStepListener?.onSessionInitializationStarted()

        preCreateInteractionDisposables.add(sessionInitializer.createSession(false, getSessionFlow().executeSessionFlow(false))
            .subscribeOn(Schedulers.io())
            .subscribeWithDefaults(
                onError = this::handleSessionInitializationError,
                onComplete = {
                    Timber.i("reinitialize: success")
                    initializationStateProvider.changeInitializationState(InitializationStateProvider.InitializationStep.SESSION_INITIALIZED)
                }
            )
        )
    }

    /**
     * NoWaiting skips the server check and starts right away; every other mode first asks whether
     * an interaction exists, starting one only if the flag allows.
     */
    override fun startInteractionFromChat(startInteractionIfPossible: Boolean) {
        if (sessionProvider.sessionMode == SessionProvider.SessionMode.NoWaiting)
            startInteraction()
        else
            checkMultiSession(startInteractionIfPossible)
    }

    /**
     * ChatWithCc checks for an existing interaction without auto-start and, when the injected flag
     * is true, also opens the interaction view at once. CcFromDeeplink checks with auto-start only
     * if deeplink initialization is allowed, and always navigates. AvWithCc and NonCc start
     * directly, and NoWaiting only navigates.
     */
    private fun handleSessionInitializationSuccess() {
        val sessionMode = sessionProvider.sessionMode
        Timber.d("handleSessionInitializationSuccess: sessionMode: $sessionMode")
        when (sessionMode) {
            SessionProvider.SessionMode.CC.ChatWithCc -> {
                checkMultiSession()

                if (isMultisessionCheckedInChat) {
                    goToInteractionScreen()
                }
            }

            SessionProvider.SessionMode.CC.CcFromDeeplink ->
            {
                if(sessionProvider.canInitializeFromDeeplink()) {
                    checkMultiSession(startInteractionIfPossible = true)
                }
                goToInteractionScreen()
            }

            SessionProvider.SessionMode.CC.AvWithCc -> startInteraction()
            SessionProvider.SessionMode.NonCc -> startInteraction()
            SessionProvider.SessionMode.NoWaiting -> goToInteractionScreen()
            else -> Unit
        }
    }

    /**
     * Sets CANCELLED first, so every isCanceled guard stops the flow from here on. A ban is
     * reported with the ClientBanned result, and an error-code exception passes its code with no
     * throwable. Anything else passes the throwable with no code.
     */
    private fun handleSessionInitializationError(it: Throwable) {
        initializationStateProvider.changeInitializationState(InitializationStateProvider.InitializationStep.CANCELLED)

        when (it) {
            is CustomerBannedException -> {
                reportCustomerBan(it)
            }

            is CreateSessionErrorCodeException -> {
                reportSessionInitializingError(it.errorCode, null)
                Timber.e(it, "startInitialization: session creation failed - errorCode: ${it.errorCode}")
            }

            else -> {
                reportSessionInitializingError(null, it)
                Timber.e(it, "startInitialization: error while executing call chain")
            }
        }
    }

    /**
     * Reads the shared state, so a cancel that arrives between session success and this call
     * prevents the interaction from starting.
     */
    private fun startInteraction() {
        if (isCanceled()) {
            Timber.d("startInteraction: initialization canceled, not performing")

            return
        }

        // Each step the initializer emits is forwarded, on the main thread, to the success handler
        // below; the stored disposable lets cancellation stop it.
        interactionInitializationDisposable = interactionInitializer.startInteraction()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnDispose {
                Timber.d("startInteraction: disposed")
            }
            .subscribeWithDefaults(
            onError = this::handleInteractionInitializationError,
            onNext = this::handleInteractionInitializationSuccess
        )
    }

    /**
     * Maps each step to its listener callback; with no listener attached, the step is only logged.
     */
    private fun handleInteractionInitializationSuccess(step: InteractionInitializer.InteractionInitializationStep) {
        Timber.d("handleInteractionInitializationSuccess, step: $step")
        when (step) {
            InteractionInitializer.InteractionInitializationStep.TechnicalVerification -> {
                initializationStepListener?.onTechnicalVerificationStarted()
            }

            InteractionInitializer.InteractionInitializationStep.RequestingInteraction -> {
                initializationStepListener?.onInteractionInitializationStarted()
            }
            else -> Unit
        }
    }

    /**
     * A declined technical check closes Pelvitor as client-forced without touching the state. Any
     * other error sets CANCELLED, reports the failure and drops pending pre-create calls, then
     * ends in UNINITIALIZED rather than CANCELLED.
     */
    private fun handleInteractionInitializationError(ex: Throwable) {
        if (shouldPrintError(ex)) {
            Timber.e(ex, "handleInteractionInitializationError: interaction initialization failed:")
        }

        when (ex) {
            is PelvitorInteractionInitializer.TechnicalProblemsDeclinedException -> {
                applicationNavigator.closePelvitor(ClosingReasonInfo(InteractionStatusCode.Disconnected_ClientForced))
            }

            else -> {
                initializationStateProvider.changeInitializationState(InitializationStateProvider.InitializationStep.CANCELLED)
                initializingErrorComponent.handleInteractionInitializationError(
                    InteractionCreationFailedEvent(
                        exception = ex
                    )
                )

                disposePreCreateInteractionCalls()

                initializationStateProvider.changeInitializationState(InitializationStateProvider.InitializationStep.UNINITIALIZED)
            }
        }
    }

    /**
     * These three exception types are expected outcomes and are not logged as errors; they are
     * still handled by the caller's when.
     */
    private fun shouldPrintError(ex: Throwable) =
        !(ex is PelvitorInteractionInitializer.ChannelOutOfWorkingHoursException
                || ex is PelvitorInteractionInitializer.TechnicalProblemsDeclinedException
                || ex is PelvitorInteractionInitializer.UserInterruptedInitializationException)

    /**
     * Single source of truth for cancellation, written by waitForCancellationPossible and both
     * error handlers.
     */
    private fun isCanceled() = initializationStateProvider.isCancelled()

    /**
     * Callers pass exactly one non-null argument: a session error code, or a throwable.
     */
    private fun reportSessionInitializingError(errorCode: CreateSessionErrorCode?, exception: Throwable?) {
        initializingErrorComponent.handleSessionInitializationError(
            SessionInitializationFailedEvent(
                exception,
                errorCode
            )
        )
    }

    /**
     * The original throwable is kept alongside the fixed ClientBanned result.
     */
    private fun reportCustomerBan(it: Throwable) {
        initializingErrorComponent.handleSessionInitializationError(
            SessionInitializationFailedEvent(
                exception = it,
                result = CreateSessionResult.ClientBanned
            )
        )
    }

    /**
     * The default of false means the check alone never starts an interaction unless a caller asks.
     * The answer is handled on the main thread, and a failed call is treated as a session
     * initialization error, which sets CANCELLED.
     */
    private fun checkMultiSession(startInteractionIfPossible: Boolean= false) {
        if (isCanceled()) {
            return
        }

        val multiSessionDisposable = interactionCallsProvider.verifyInteractionExists()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    Timber.d("checkMultiSession: $it")
                    handleMultiSessionState(it, startInteractionIfPossible)
                },
                {
                    Timber.e(it, "checkMultiSession: error")
                    handleSessionInitializationError(it)
                }
            )

        preCreateInteractionDisposables.add(multiSessionDisposable)
    }

    /**
     * With exists=false, control goes to handleNoMultiSession. With exists=true and canJoin=true,
     * the user joins directly. With exists=true and canJoin=false, the user is asked.
     */
    private fun handleMultiSessionState(it: ExistingInteractionInfoDTO, startInteractionIfPossible: Boolean) {
        val canJoinInteraction = it.canJoinInteraction
        val interactionExists = it.interactionExists
        if (interactionExists == false) {
            handleNoMultiSession(startInteractionIfPossible)
        } else if (interactionExists && canJoinInteraction) {
            joinExistingInteraction()
        } else if (interactionExists && !canJoinInteraction) {
            askIfUserWantsToJoinInteraction()
        }
    }

    /**
     * Navigation always happens; the interaction starts only when the caller requested it.
     */
    private fun handleNoMultiSession(startInteractionIfPossible: Boolean) {
        goToInteractionScreen()
        if (startInteractionIfPossible) {
            startInteraction()
        }
    }

    /**
     * Navigates first, then starts, and each step applies its own cancel guard.
     */
    private fun joinExistingInteraction() {
        goToInteractionScreen()

        startInteraction()
    }

    /**
     * Guarded so a cancelled flow never opens the interaction view.
     */
    private fun goToInteractionScreen() {
        if (isCanceled()) {
            return
        }

        applicationNavigator.showInteractionView()
    }

    /**
     * If the user accepts, local chat history is cleared and the initial history reloaded, and the
     * join happens only after that reload completes. If the reload fails, only a warning is logged
     * and no join happens. If the user declines or the prompt errors, Pelvitor closes as
     * client-forced.
     */
    private fun askIfUserWantsToJoinInteraction() {
        val disposable = initializationUserInteractor.shouldConnectToExistingInteraction()
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { shouldConnectToExisting ->
                    if (shouldConnectToExisting) {
                        Timber.d("askIfUserWantsToJoinInteraction: User accepted entering existing interaction")
                        chatHistoryRepo.clearHistory()
                        preCreateInteractionDisposables.add(chatHistoryRepo.getInitialChatHistory().subscribeWithDefaults(
                            onError = { error -> Timber.w(error, "Cannot download missing messages.") },
                            onComplete = { joinExistingInteraction() }))
                    } else {
                        Timber.w(
                            "askIfUserWantsToJoinInteraction: User declined to enter existing interaction"
                        )

                        applicationNavigator.closePelvitor(ClosingReasonInfo(InteractionStatusCode.Disconnected_ClientForced))
                    }
                }, {
                    Timber.e(it, "askIfUserWantsToJoinInteraction error. Closing pelvitor")

                    applicationNavigator.closePelvitor(ClosingReasonInfo(InteractionStatusCode.Disconnected_ClientForced))
                })

        preCreateInteractionDisposables.add(disposable)
    }

    /**
     * Uses clear rather than dispose so the same container can take new calls in a later
     * initialization.
     */
    private fun disposePreCreateInteractionCalls() {
        preCreateInteractionDisposables.clear()
    }

    /**
     * Looked up on every access rather than cached, so the current interactor is always used.
     */
    private val initializationUserInteractor: InitializationUserInteractor
        get() = userInteractorProvider.initializationUserInteractor

    /**
     * Also resolved on each access, so navigation goes through whichever navigator the getter
     * returns at that moment.
     */
    private val applicationNavigator: ApplicationNavigator
        get() = applicationNavigatorGetter.get()

    /**
     * Reads the provider's current flow each time it is called, so the result depends on when
     * sessionProvider.initialize() last ran.
     */
    private fun getSessionFlow(): SessionFlow = sessionProvider.currentSessionFlow

    /**
     * Its errorCode is passed on to reportSessionInitializingError without a throwable.
     */
    class CreateSessionErrorCodeException(val errorCode: CreateSessionErrorCode) : Exception()
    /**
     * Routed to reportCustomerBan, which reports it with the ClientBanned result.
     */
    class CustomerBannedException : Exception()
}
