/*
 * Works out which session mode applies from authentication, configuration flags, interaction type
 * and deeplink start, and picks the matching flow. initialize must be called before
 * currentSessionFlow is read, because it computes the mode and asks the flow provider for a flow.
 * Two streams subscribed at construction keep state current: call-state events record whether an
 * interaction went from Initialized to OnCall, and interaction type changes recompute the mode.
 * That state, together with the no-waiting end flag set from outside, decides whether a no-waiting
 * summary may run.
 */
package com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow

import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.Observable
import timber.log.Timber
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider.SessionMode
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.flows.SessionFlow
import com.zennotor.vcc.android.interaction.objectcontrol.interactiontype.InteractionTypeProvider
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.interaction.ISessionObject
import com.zennotor.vcc.shared.interaction.InteractionObjectState
import com.zennotor.vcc.shared.interaction.InteractionStateChangedEvent
import com.zennotor.vcc.shared.interaction.clientWindowState.ClientWindowStateController
import com.zennotor.vcc.shared.interaction.clientWindowState.PelvitorAppVisibilityState

@Singleton
class PelvitorSessionProvider @Inject constructor(
    private val sessionFlowProvider: SessionFlowProvider,
    private val applicationConfigurationProvider: IClientApplicationConfigurationProvider,
    private val sessionObject: ISessionObject,
    private val interactionTypeProvider: InteractionTypeProvider,
    private val clientWindowStateController: ClientWindowStateController,
    interactionStateChangedEventStream: Observable<InteractionStateChangedEvent>
) : SessionProvider {

    /**
     * Set only by nwcInteractionHasEnded and never cleared here, so once true it stays true for
     * this singleton.
     */
    private var interactionNoWaitingHasEnded = false

    /**
     * Stays Uninitialized until determineSessionMode first runs, either from initialize or from a
     * type change.
     */
    override var sessionMode: SessionMode = SessionMode.Uninitialized
    /**
     * Becomes true on the first Initialized to OnCall transition and is never reset here.
     */
    private var wasInteractionInitialized = false

    /**
     * Assigned only in initialize; reading it earlier throws UninitializedPropertyAccessException.
     */
    override lateinit var currentSessionFlow: SessionFlow

    // isAuthenticated, isNoWaitingChat, isCC, isAV, fromDeeplink
    private val chatModesMap = mapOf(
        ChatModeCriteria(true, true, true, true, true) to SessionMode.ModeUnset
        , ChatModeCriteria(true, true, true, true, false) to SessionMode.CC.AvWithCc
        , ChatModeCriteria(true, true, true, false, true) to SessionMode.CC.CcFromDeeplink
        , ChatModeCriteria(true, true, true, false, false) to SessionMode.CC.ChatWithCc
        , ChatModeCriteria(true, true, false, true, true) to SessionMode.ModeUnset
        , ChatModeCriteria(true, true, false, true, false) to SessionMode.NonCc
        , ChatModeCriteria(true, true, false, false, true) to SessionMode.ModeUnset
        , ChatModeCriteria(true, true, false, false, false) to SessionMode.NoWaiting
        , ChatModeCriteria(true, false, true, true, true) to SessionMode.ModeUnset
        , ChatModeCriteria(true, false, true, true, false) to SessionMode.CC.AvWithCc
        , ChatModeCriteria(true, false, true, false, true) to SessionMode.CC.CcFromDeeplink
        , ChatModeCriteria(true, false, true, false, false) to SessionMode.CC.ChatWithCc
        , ChatModeCriteria(true, false, false, true, true) to SessionMode.ModeUnset
        , ChatModeCriteria(true, false, false, true, false) to SessionMode.NonCc
        , ChatModeCriteria(true, false, false, false, true) to SessionMode.ModeUnset
        , ChatModeCriteria(true, false, false, false, false) to SessionMode.NonCc
        , ChatModeCriteria(false, true, true, true, true) to SessionMode.ModeUnset
        , ChatModeCriteria(false, true, true, true, false) to SessionMode.NonCc
        , ChatModeCriteria(false, true, true, false, true) to SessionMode.ModeUnset
        , ChatModeCriteria(false, true, true, false, false) to SessionMode.NoWaiting
        , ChatModeCriteria(false, true, false, true, true) to SessionMode.ModeUnset
        , ChatModeCriteria(false, true, false, true, false) to SessionMode.NonCc
        , ChatModeCriteria(false, true, false, false, true) to SessionMode.ModeUnset
        , ChatModeCriteria(false, true, false, false, false) to SessionMode.NoWaiting
        , ChatModeCriteria(false, false, true, true, true) to SessionMode.ModeUnset
        , ChatModeCriteria(false, false, true, true, false) to SessionMode.NonCc
        , ChatModeCriteria(false, false, true, false, true) to SessionMode.ModeUnset
        , ChatModeCriteria(false, false, true, false, false) to SessionMode.NonCc
        , ChatModeCriteria(false, false, false, true, true) to SessionMode.ModeUnset
        , ChatModeCriteria(false, false, false, true, false) to SessionMode.NonCc
        , ChatModeCriteria(false, false, false, false, true) to SessionMode.ModeUnset
        , ChatModeCriteria(false, false, false, false, false) to SessionMode.NonCc
    )

    init {
        interactionStateChangedEventStream.subscribeWithDefaults {
            // Only this exact transition counts; reaching OnCall from any other state leaves the
            // flag unchanged.
            if (it.oldState == InteractionObjectState.Initialized && it.currentState == InteractionObjectState.OnCall) {
                wasInteractionInitialized = true
            }
        }

        // A type change recomputes sessionMode but does not replace currentSessionFlow, which only
        // initialize assigns.
        interactionTypeProvider.typeChangesStream.subscribeWithDefaults {
            // The emitted value is ignored; the provider's hasChanged flag decides whether to
            // recompute.
            if (interactionTypeProvider.hasChanged) {
                determineSessionMode()
            }
        }
    }

    private fun determineSessionMode() {
        // AV is true only for the Audio and Video types; any other type counts as text. The field
        // order matches the comment above chatModesMap.
        val currentStateCriteria = ChatModeCriteria(
            sessionObject.isUserAuthenticated,
            isNoWaitingChat(),
            isContinuousChat(),
            interactionTypeProvider.type == InteractionType.Audio
                    || interactionTypeProvider.type == InteractionType.Video,
            isStartedFromDeeplink()
        )
        Timber.d("determineSessionMode, desired criteria for chat mode: $currentStateCriteria")
        // The map lists all 32 combinations of the five flags, so getValue always finds a key.
        // Example: authenticated, no-waiting off, CC on, not AV, started from a deeplink gives
        // CcFromDeeplink. A deeplink start gives ModeUnset unless the user is authenticated, CC is
        // on and the type is not AV, and initialize then throws because the flow provider has no
        // flow for ModeUnset. Unauthenticated users never get a CC mode.
        sessionMode = chatModesMap.getValue(currentStateCriteria)
        Timber.d("determineSessionMode: result: $sessionMode")
    }

    private fun isContinuousChat() = applicationConfigurationProvider.isContinuousChatEnabled()
    private fun isNoWaitingChat() = applicationConfigurationProvider.isNoWaitingChatEnabled()
    private fun isStartedFromDeeplink() = applicationConfigurationProvider.isStartedFromExternalCommunicator()

    override fun canInitializeFromDeeplink(): Boolean {
        Timber.d("canInitializeFromDeeplink isStartedFromExternalCommunicator: ${applicationConfigurationProvider.isStartedFromExternalCommunicator()} and tokenIsExpired: ${sessionObject.tokenIsExpired}")
        // True only when the app was started from an external communicator and the session token
        // has not expired; for such starts it is the opposite of hasExternalTokenExpired.
        return applicationConfigurationProvider.isStartedFromExternalCommunicator() && !sessionObject.tokenIsExpired
    }

    override fun canRunSummaryForNoWaiting(withForegroundAppCheck: Boolean): Boolean {
        // Every condition must hold. Example: mode NoWaiting, a session id present, the call
        // reached OnCall, nwcInteractionHasEnded called, but the app in the background. This
        // returns false when withForegroundAppCheck is true and true when it is false.
        val value = sessionMode is SessionMode.NoWaiting
                && sessionObject.sessionId != null
                && wasInteractionInitialized
                && interactionNoWaitingHasEnded
                && (!withForegroundAppCheck || clientWindowStateController.appVisibilityState == PelvitorAppVisibilityState.Foreground)
        // The log reports the foreground state even when that check is skipped.
        Timber.d(
            "canRunSummaryForNoWaiting: $value, " +
                "wasInteractionInitialized: $wasInteractionInitialized, " +
                "session initialized with NoWaiting: ${sessionMode is SessionMode.NoWaiting}, " +
                "sessionId is not null: ${sessionObject.sessionId != null}, " +
                "interactionNoWaitingHasEnded: $interactionNoWaitingHasEnded," +
                "isActivityStarted: ${clientWindowStateController.appVisibilityState == PelvitorAppVisibilityState.Foreground}"
        )
        return value
    }

    override fun hasExternalTokenExpired(): Boolean {
        Timber.d("hasExternalTokenExpired isStartedFromExternalCommunicator: ${applicationConfigurationProvider.isStartedFromExternalCommunicator()} and tokenIsExpired: ${sessionObject.tokenIsExpired}")
        // False for any start that did not come from an external communicator, whatever the token
        // state.
        return applicationConfigurationProvider.isStartedFromExternalCommunicator() && sessionObject.tokenIsExpired
    }

    override fun initialize() {
        // The mode must be computed first, because getSessionFlow looks up the current
        // sessionMode.
        determineSessionMode()
        // Throws IllegalArgumentException when the mode is ModeUnset, and the assignment is then
        // skipped.
        currentSessionFlow = sessionFlowProvider.getSessionFlow(sessionMode)
        Timber.d("getSessionFlow, mode: $sessionMode, sessionFlow: $currentSessionFlow")
    }

    override fun nwcInteractionHasEnded() {
        // Called from outside once a no-waiting interaction finishes, which lets
        // canRunSummaryForNoWaiting pass.
        interactionNoWaitingHasEnded = true
    }

    /**
     * A data class, so equality and hashing compare all five flags, which the map lookup in
     * determineSessionMode relies on.
     */
    data class ChatModeCriteria(
        val isAuthenticated: Boolean,
        val isNoWaitingChat: Boolean,
        val isCC: Boolean,
        val isAV: Boolean,
        val fromDeeplink: Boolean,
    )
}
