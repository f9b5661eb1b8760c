/*
 * Turns every reason for ending a call into one shutdown sequence. Triggers include failed channel
 * reconnects, server-side session or interaction closing events, channel errors, user inactivity
 * and the public close methods. closeInteraction picks a path from the initialization state. It
 * may ask the server to disconnect, then tears down media off the main thread, unsubscribes the
 * interaction controllers and resets the interaction state. closePelvitorOrRestartSession makes
 * the final choice between closing, showing the summary or restarting the session. If
 * initialization is still running, closing waits until cancellation is possible, marks the step
 * CANCELLED and re-enters closeInteraction.
 */
package com.zennotor.vcc.android.components.interaction.closing

import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.util.threading.ISafeThreadFactory
import com.zennotor.vcc.android.components.chat.files.preview.PreviewCacheManager
import com.zennotor.vcc.android.components.conference.ConferenceComponent
import com.zennotor.vcc.android.components.inactivity.UserInactivityListener
import com.zennotor.vcc.android.components.inactivity.UserInactivityMonitor
import com.zennotor.vcc.android.components.initializing.InitializingComponent
import com.zennotor.vcc.android.components.initializing.flowcontrol.InitializingFlowController
import com.zennotor.vcc.android.components.initializing.flowcontrol.session.SessionTerminator
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider
import com.zennotor.vcc.android.components.initializing.state.InitializationStateProvider
import com.zennotor.vcc.android.components.interaction.networking.InteractionCallsProvider
import com.zennotor.vcc.android.events.interaction.closing.ExternalSessionTerminatedEvent
import com.zennotor.vcc.android.events.interaction.closing.InteractionClosingEvent
import com.zennotor.vcc.android.events.niochannel.ChannelErrorEvent
import com.zennotor.vcc.android.feature.interactionView.navigation.ApplicationNavigator
import com.zennotor.vcc.android.feature.interactionView.navigation.application.ApplicationNavigatorGetter
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.OLPComponent
import com.zennotor.vcc.android.helpers.DeviceInfoHelper
import com.zennotor.vcc.android.interaction.hold.HoldController
import com.zennotor.vcc.android.interaction.mediacontrol.InteractionMediaTerminator
import com.zennotor.vcc.android.interaction.objectcontrol.interactionstate.InteractionStateProvider
import com.zennotor.vcc.android.interaction.objectcontrol.interactiontype.InteractionTypeProvider
import com.zennotor.vcc.android.interaction.presentation.PresentationController
import com.zennotor.vcc.android.interaction.transfer.TransferController
import com.zennotor.vcc.android.interaction.upgrade.UpgradeController
import com.zennotor.vcc.android.rest.InteractionClosingReason
import com.zennotor.vcc.android.rest.InteractionStatusCode
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.events.ChannelsReconnectEventsProvider
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.ISessionObject
import com.zennotor.vcc.shared.interaction.InteractionObjectState
import java.util.concurrent.TimeoutException

@Singleton
class PelvitorInteractionTerminator @Inject constructor(
    private val interactionCallsProvider: InteractionCallsProvider,
    private val interactionObject: IInteractionObject,
    private val safeThreadFactory: ISafeThreadFactory,
    channelsReconnectEventsProvider: ChannelsReconnectEventsProvider,
    externalSessionTerminatedEventStream: Observable<ExternalSessionTerminatedEvent>,
    interactionClosingEventStream: Observable<InteractionClosingEvent>,
    channelErrorEventStream: Observable<ChannelErrorEvent>,
    private val initializationStateProvider: InitializationStateProvider,
    private val interactionStateProvider: InteractionStateProvider,
    private val interactionTypeProvider: InteractionTypeProvider,
    private val initializationFlowController: InitializingFlowController,
    private val interactionMediaTerminator: InteractionMediaTerminator,
    private val sessionObject: ISessionObject,
    private val applicationNavigatorGetter: ApplicationNavigatorGetter,
    private val applicationConfigurationProvider: IClientApplicationConfigurationProvider,
    private val holdController: HoldController,
    private val upgradeController: UpgradeController,
    private val transferController: TransferController,
    private val presentationController: PresentationController,
    private val conferenceComponent: ConferenceComponent,
    private val initializingComponent: InitializingComponent,
    private val previewCacheManager: PreviewCacheManager,
    private val userInactivityMonitor: UserInactivityMonitor,
    private val olpComponent: OLPComponent,
    private val sessionProvider: SessionProvider,
    private val sessionTerminator: SessionTerminator
) : InteractionTerminator, UserInactivityListener {

    // A getter rather than a stored value, so every use asks applicationNavigatorGetter for the
    // navigator current at that moment.
    private val applicationNavigator: ApplicationNavigator get() = applicationNavigatorGetter.get()

    init {
        // A failed reconnect skips closeInteraction, so no server disconnect is requested and only
        // the client-side teardown runs.
        channelsReconnectEventsProvider.channelsReconnectFailedEventStream
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWithDefaults {
                closeClientSideInteractionLogic(ClosingReasonInfo(InteractionStatusCode.Disconnected_Technical))
            }

        // All subscriptions hop to the main thread before handling, so closing decisions start
        // there whatever thread emitted the event.
        externalSessionTerminatedEventStream
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onExternalSessionTerminatedEvent(it) }

        interactionClosingEventStream
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { handleExternalInteractionClosingEvent(it) }

        channelErrorEventStream
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWithDefaults {
                // Channel errors go through the full closeInteraction path, but
                // Disconnected_Technical maps to no server closing reason, so
                // disconnectFromInteractionIfNeeded never calls the server for it.
                closeInteraction(ClosingReasonInfo(InteractionStatusCode.Disconnected_Technical))
            }

        // A second subscriber to the same reconnect-failed stream, so each failure both starts
        // client-side closing and notifies the navigator.
        channelsReconnectEventsProvider.channelsReconnectFailedEventStream
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWithDefaults { applicationNavigator.notifyReconnectFailed() }

        // Registers this object so that onUserInactivityTimeElapsed is called back when the
        // monitor's inactivity time runs out.
        userInactivityMonitor.attachUserInactivityListener(this)
    }

    override fun closeClientForced() {
        closeInteraction(ClosingReasonInfo(InteractionStatusCode.Disconnected_ClientForced))
    }

    override fun closeSessionExpired() {
        closeInteraction(ClosingReasonInfo(InteractionStatusCode.Disconnected_SessionExpiration))
    }

    override fun closeSummary() {
        // Skips server disconnect and media teardown; it only terminates the session and closes
        // with a ClientForced reason.
        cleanupSessionAndClosePelvitor(ClosingReasonInfo(InteractionStatusCode.Disconnected_ClientForced))
    }

    override fun onUserInactivityTimeElapsed() {
        // Inactivity closes the interaction only in NoWaiting session mode; in every other mode
        // the callback does nothing.
        if (sessionProvider.sessionMode == SessionProvider.SessionMode.NoWaiting) {
            closeInteraction(ClosingReasonInfo(InteractionStatusCode.Disconnected_ClientInactivity))
        }
    }

    // Runs after media closing whether it succeeded or failed. The state passes through Finished
    // and ends at NonInitialized through resetInteractionObjectState, which is always the last
    // step.
    private fun cleanupAfterInteractionClosing() {
        Timber.d("cleanupAfterInteractionClosing")

        initializingComponent.unsubscribeEvents()
        interactionStateProvider.changeState(InteractionObjectState.Finished)
        holdController.unsubscribeEvents()
        upgradeController.unsubscribeEvents()
        transferController.unsubscribeEvents()
        presentationController.unsubscribeEvents()
        olpComponent.unsubscribeEvents()
        previewCacheManager.deleteFiles()
        resetInteractionObjectState()
    }

    private fun cleanupSessionAndClosePelvitor(closingReasonInfo: ClosingReasonInfo) {
        Timber.d("cleanupSessionAndClosePelvitor: reason: $closingReasonInfo")

        cleanupSessionClosed()
        applicationNavigator.closePelvitor(closingReasonInfo)
    }

    private fun cleanupSessionClosed() {
        Timber.d("cleanupSessionClosed")
        // Fire-and-forget: termination runs on the io scheduler, and callers continue immediately
        // without waiting for the result.
        sessionTerminator.terminateSession().subscribeOn(Schedulers.io()).subscribeWithDefaults()
    }

    private fun closeClientSideInteractionLogic(closingReasonInfo: ClosingReasonInfo) {
        // The conference is cleared on every call, even when the finishing guard below rejects the
        // request.
        conferenceComponent.clear()

        // Guard against a second teardown: the status code is recorded and the state is moved to
        // Finishing only when isInteractionAboutFinishing is false.
        if (!interactionObject.isInteractionAboutFinishing()) {
            interactionObject.interactionStatusCode = closingReasonInfo.statusCode
            interactionStateProvider.changeState(InteractionObjectState.Finishing)

            Timber.d("closeClientSideInteractionLogic, thread: ${Thread.currentThread().name}")
            // Subscribed on the io scheduler with no observeOn, so both callbacks, including
            // cleanup and navigation, run off the main thread unless closeInteractionMedia itself
            // switches threads.
            interactionMediaTerminator.closeInteractionMedia()
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        Timber.d("closeClientSideInteractionLogic: media terminated successfully")
                        cleanupAfterInteractionClosing()
                        closePelvitorOrRestartSession(closingReasonInfo)
                    },
                    {
                        Timber.e(it, "closeClientSideInteractionLogic: interaction media closing error")
                        // On media failure the state is still cleaned up, but no close or restart
                        // navigation follows.
                        cleanupAfterInteractionClosing()
                    }
                )

            // Called right after subscribing, so it does not wait for media termination to finish.
            DeviceInfoHelper.stopPrintingCpuAndMemoryAndGcStatus()
        } else {
            Timber.w("closeClientSideInteractionLogic: requesting interaction closing, but interaction is already finishing or finished")
        }
    }

    private fun closeInteraction(closingReasonInfo: ClosingReasonInfo) {
        when {
            // Kotlin's infix or does not short-circuit, so all three flags are read. Only this
            // branch may contact the server and tear down media.
            initializationStateProvider.isCustomerPartyInitialized or initializationStateProvider.isCompleted or initializationStateProvider.isCancelled -> {
                disconnectFromInteractionIfNeeded(closingReasonInfo)
                closeClientSideInteractionLogic(closingReasonInfo)
            }

            initializationStateProvider.isInitializing -> {
                // Closing is deferred until the initialization flow says it can be cancelled; see
                // waitForIntializationCancelReady.
                waitForIntializationCancelReady(closingReasonInfo)
            }

            else -> {
                // Nothing interaction-level exists yet, so only the session is terminated before
                // navigation is decided.
                cleanupSessionClosed()
                closePelvitorOrRestartSession(closingReasonInfo)
            }
        }
    }

    // Branches are tried top to bottom and the first match wins. For example, a Chat with
    // continuous chat enabled, an initialized session, a mode other than NoWaiting,
    // Disconnected_Technical and an available navigator falls through to restartSession. The same
    // case with Disconnected_ClientForced closes instead.
    private fun closePelvitorOrRestartSession(closingReasonInfo: ClosingReasonInfo) {
        val interactionType = interactionTypeProvider.type
        val isCcEnabledAndActive =
            interactionType == InteractionType.Chat && applicationConfigurationProvider.isContinuousChatEnabled()
        // A null or empty session id counts as not initialized and leads to the second branch.
        val isSessionInitialized = !sessionObject.sessionId.isNullOrEmpty()
        // When no placement navigator is available, continuous chat cannot restart and the
        // CC-closing branch is taken.
        val isPlacementRestartEnabled = applicationNavigatorGetter.isAvailable()
        val completed = initializationStateProvider.isCompleted

        Timber.d(
            "closePelvitorOrRestartSession: statusCode: ${closingReasonInfo.statusCode} interactionType: $interactionType, " +
                "isCCEnabledAndActive: $isCcEnabledAndActive, isSessionInitialized: $isSessionInitialized, sessionMode: ${sessionProvider.sessionMode}"
        )

        when {
            closingReasonInfo.isInvitationReason() || closingReasonInfo.isRoutingReason() -> {
                Timber.d("closePelvitorOrRestartSession: closing by invitation or routing error")
                cleanupSessionAndClosePelvitor(closingReasonInfo)
            }

            !isSessionInitialized -> {
                Timber.d("closePelvitorOrRestartSession: session init not completed, cleaning up session and closing")
                cleanupSessionAndClosePelvitor(closingReasonInfo)
                stopInactivityMonitor()
            }

            sessionProvider.sessionMode is SessionProvider.SessionMode.NoWaiting -> {
                // The NoWaiting provider is told the interaction ended only when an interaction id
                // exists.
                if (!isInteractionIdNullOrEmpty()) {
                    sessionProvider.nwcInteractionHasEnded()
                }
                // The NoWaiting provider decides whether a summary is shown; otherwise the
                // pelvitor closes with the reason.
                if (sessionProvider.canRunSummaryForNoWaiting(true)) {
                    Timber.d("closePelvitorOrRestartSession: NWC - run summary")
                    quitToSummary()
                } else {
                    Timber.d("closePelvitorOrRestartSession: NWC - close without summary")
                    applicationNavigator.closePelvitor(closingReasonInfo)
                }
                stopInactivityMonitor()
            }

            // Reached only with an initialized session outside NoWaiting mode. From here on
            // isCcEnabledAndActive is true, so the later branches handle continuous chat only.
            !isCcEnabledAndActive -> {
                if (!completed) {
                    Timber.d("closePelvitorOrRestartSession: initialization stopped, cleaning up")
                    cleanupSessionClosed()
                    // Closes without passing the closing reason, unlike the other close paths.
                    applicationNavigator.closePelvitor()
                } else {
                    Timber.d("closePelvitorOrRestartSession: proceed to summary")
                    quitToSummary()
                    stopInactivityMonitor()
                }
            }

            // The isCcEnabledAndActive test repeats what the previous branch already guarantees.
            // The branch closes continuous chat for these terminal status codes or when restart is
            // unavailable.
            isCcEnabledAndActive && (closingReasonInfo.statusCode == InteractionStatusCode.Disconnected_ClientForced
                    || closingReasonInfo.statusCode == InteractionStatusCode.Disconnected_SessionExpiration
                    || closingReasonInfo.statusCode == InteractionStatusCode.Disconnected_ClientInactivity
                    || closingReasonInfo.statusCode == InteractionStatusCode.Disconnected_Timeout
                    || closingReasonInfo.statusCode == InteractionStatusCode.Initialization_Failed
                    || !isPlacementRestartEnabled) -> {
                Timber.d("closePelvitorOrRestartSession: closing CC")
                cleanupSessionAndClosePelvitor(closingReasonInfo)
                stopInactivityMonitor()
            }

            else -> {
                Timber.d("closePelvitorOrRestartSession: restarting session")
                restartSession()
            }
        }
    }

    private fun disconnectFromInteractionIfNeeded(closingReasonInfo: ClosingReasonInfo) {
        // Only three status codes map to a server closing reason. Any other code yields null and
        // skips the server call, with a warning.
        val requestClosingReason = when (closingReasonInfo.statusCode) {
            InteractionStatusCode.Disconnected_ClientForced -> InteractionClosingReason.ClientForced
            InteractionStatusCode.Disconnected_SessionExpiration -> InteractionClosingReason.SessionManagementTimeout
            InteractionStatusCode.Disconnected_ClientInactivity -> InteractionClosingReason.ClientInactivity
            else -> {
                Timber.w("disconnectFromInteractionIfNeeded: requesting call terminate with invalid status: ${closingReasonInfo.statusCode}, ignoring")
                null
            }
        }

        // The server is contacted only when a disconnect is justified, the reason is non-null and
        // shouldDisconnectFromServer agrees. Otherwise the call is logged as unnecessary.
        if (!isDisconnectNotJustified() && requestClosingReason != null) {
            if (shouldDisconnectFromServer()) {
                interactionCallsProvider.disconnectFromInteraction(requestClosingReason)
            }
        } else {
            Timber.w("disconnectFromInteraction: disconnect with reason $closingReasonInfo: unnecessary")
        }
    }

    private fun handleExternalInteractionClosingEvent(interactionClosingEvent: InteractionClosingEvent) {
        Timber.d("handleExternalInteractionClosingEvent interactionClosingEvent:$interactionClosingEvent")
        // The reason is built from the event itself, and the server is not asked to disconnect
        // because the closing came from outside.
        closeClientSideInteractionLogic(ClosingReasonInfo(interactionClosingEvent))
    }

    private fun isDisconnectNotJustified(): Boolean {
        // Reads as (NonInitialized and not initializing) or already finishing; && binds tighter
        // than ||.
        return interactionStateProvider.state == InteractionObjectState.NonInitialized && !initializationStateProvider.isInitializing
                || interactionObject.isInteractionAboutFinishing()
    }

    private fun isInteractionIdNullOrEmpty(): Boolean {
        val interactionId = interactionObject.interactionId
        return interactionId.isNullOrEmpty()
    }

    // True only when the safe thread factory's listener holds a throwable that is a
    // TimeoutException.
    private fun isUncaughtTimeoutExceptionThrown() = safeThreadFactory.threadThrowableListener.internalThrowableInfo != null
            && safeThreadFactory.threadThrowableListener.internalThrowableInfo is TimeoutException

    private fun onExternalSessionTerminatedEvent(event: ExternalSessionTerminatedEvent) {
        // Ignored while the interaction is already finishing, so it does not repeat closing
        // started elsewhere.
        if (!interactionObject.isInteractionAboutFinishing()) {
            Timber.w("onExternalSessionTerminatedEvent, event: $event")
            // Closes client-side only, with a session-expiration status code.
            closeClientSideInteractionLogic(ClosingReasonInfo(InteractionStatusCode.Disconnected_SessionExpiration))
        }
    }

    private fun quitToSummary() {
        applicationNavigator.closePelvitorWithSummary()
    }

    private fun resetInteractionObjectState() {
        interactionStateProvider.changeState(InteractionObjectState.NonInitialized)
        interactionObject.resetConsultantInformation()
    }

    private fun restartSession() {
        initializingComponent.restartSession()
    }

    private fun shouldDisconnectFromServer(): Boolean {
        // These two checks only log; the decision is made in the return expression below.
        if (isUncaughtTimeoutExceptionThrown()) {
            Timber.w("shouldDisconnectFromServer: false, because application has thrown uncaught exception")
        }

        if (isInteractionIdNullOrEmpty()) {
            Timber.w("shouldDisconnectFromServer: false, because interaction id is null or empty")
        }

        // Tells continuous chat apart from other interactions, using the interaction object's type
        // rather than interactionTypeProvider.
        val isContinuousChatEnabled =
            interactionObject.interactionType == InteractionType.Chat && applicationConfigurationProvider.isContinuousChatEnabled()
        // True for Audio or Video, or whenever continuous chat is not active. For example, a Chat
        // with continuous chat enabled gives false, so no server disconnect is sent.
        val isRtcAndCcEnabled =
            interactionObject.interactionType == InteractionType.Audio || interactionObject.interactionType == InteractionType.Video || !isContinuousChatEnabled

        // Returns false only when a timeout was recorded and the interaction id is null or empty;
        // in every other case the result is isRtcAndCcEnabled.
        return if (isUncaughtTimeoutExceptionThrown() && isInteractionIdNullOrEmpty()) {
            Timber.d("shouldDisconnectFromServer: false")
            false
        } else {
            Timber.d("shouldDisconnectFromServer: true")
            isRtcAndCcEnabled
        }
    }

    private fun stopInactivityMonitor() {
        // Clears the monitor on the terminal close and summary paths; restartSession leaves it
        // running.
        userInactivityMonitor.clear()
    }

    private fun waitForIntializationCancelReady(closingReasonInfo: ClosingReasonInfo) {
        // An error or a false result both abandon normal closing: the session is terminated and
        // the pelvitor closes with Disconnected_Technical.
        initializationFlowController.waitForCancellationPossible().subscribeWithDefaults(
            onError = { throwable ->
                Timber.e(throwable, "waitForIntializationCancelReady: error while waiting")
                cleanupSessionAndClosePelvitor(ClosingReasonInfo(InteractionStatusCode.Disconnected_Technical))
            },
            onSuccess = { cancellationPossible ->
                if (cancellationPossible) {
                    Timber.d("waitForIntializationCancelReady: cancellation possible, proceeding")
                    // The CANCELLED step is set before calling closeInteraction again, which then
                    // picks its branch from the updated initialization state.
                    initializationStateProvider.changeInitializationState(InitializationStateProvider.InitializationStep.CANCELLED)
                    closeInteraction(closingReasonInfo)
                } else {
                    Timber.e("waitForIntializationCancelReady: initialization was not finished properly to close interaction")
                    cleanupSessionAndClosePelvitor(ClosingReasonInfo(InteractionStatusCode.Disconnected_Technical))
                }
            }
        )
    }
}
