/*
 * Picks and runs the exit behaviour for the back, exit, disconnect, error, summary,
 * session-expired and terminate events. It decides from remote-settings readiness, the session
 * mode, the interaction object and its state, and the visible screen. Every decision ends in one
 * call on the injected ExitActionsProvider, which does the navigation or teardown.
 * Navigator-derived values are getters, so each read asks InteractionNavigatorProvider again
 * instead of caching a navigator. The only state kept here is the remote-settings flag, set by a
 * configuration callback registered at construction.
 */
package com.zennotor.vcc.android.components.navigation.exitActions

import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider
import com.zennotor.vcc.android.feature.interactionView.navigation.InteractionNavigator
import com.zennotor.vcc.android.feature.interactionView.navigation.InteractionNavigatorProvider
import com.zennotor.vcc.android.feature.interactionView.navigation.ScreenType
import com.zennotor.vcc.android.interaction.objectcontrol.interactionstate.InteractionStateProvider
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.interaction.InteractionObject
import com.zennotor.vcc.shared.interaction.InteractionObjectState
import kotlin.UninitializedPropertyAccessException

/**
 * Implementation of [ExitActionsNavigator].
 * Decides which action should be called depending on current interaction state and then proceeds with it.
 *
 * @see [ExitActionsProvider]
 */
@Singleton
open class PelvitorExitActionsNavigator @Inject constructor(
    val applicationConfigurationProvider: IClientApplicationConfigurationProvider,
    val navigatorProvider: InteractionNavigatorProvider,
    val sessionProvider: SessionProvider,
    val exitActionsProvider: ExitActionsProvider,
    val interactionStateProvider: InteractionStateProvider,
    val interactionObject: InteractionObject
) : ExitActionsNavigator {

    /**
     * Starts false and is only ever set to true, by the callback registered in init; while it is
     * false, every exit press disconnects and closes without further checks.
     */
    private var remoteSettingsAvailable = false

    init {
        applicationConfigurationProvider.invokeWhenRemoteSettingsAvailable {
            remoteSettingsAvailable = true
        }
    }

    /**
     * Looked up on every access; the lookup can throw UninitializedPropertyAccessException, which
     * isInteractionNavigatorAvailable uses to detect that no interaction navigator exists yet.
     */
    private val interactionNavigator: InteractionNavigator
        get() = navigatorProvider.getInteractionNavigator()

    private val mainScreen: ScreenType
        get() = interactionNavigator.getMainInteractionScreenType()

    private fun getSessionMode() = sessionProvider.sessionMode

    private val visibleScreen
        get() = interactionNavigator.getVisibleScreenType()

    /**
     * Returns false instead of letting UninitializedPropertyAccessException escape, so the exit
     * decision can branch on whether a navigator exists.
     */
    private fun isInteractionNavigatorAvailable() =
        try {
            interactionNavigator
            true
        } catch (ignored: UninitializedPropertyAccessException) {
            false
        }

    override fun backButtonPressed() {
        // && short-circuits, so the visible screen is read only for an initialized interaction; a
        // chat interaction showing the presentation screen goes back to the interaction view
        // instead of exiting.
        if (interactionObject.isInitialized && visibleScreen == ScreenType.PRESENTATION && interactionObject.interactionType == InteractionType.Chat) {
            exitActionsProvider.openInteractionView()
        } else {
            exitButtonPressed()
        }
    }

    override fun disconnectPressed() {
        exitActionsProvider.askForDisconnect()
    }

    override fun exitButtonPressed() {

        // Branches are tried top to bottom and the first match wins, so settings readiness and
        // session initialization gate every later case.
        when {
            !remoteSettingsAvailable -> {
                Timber.d("onExit: settings not yet downloaded")
                exitActionsProvider.disconnectAndClose()
            }

            sessionProvider.sessionMode == SessionProvider.SessionMode.Uninitialized -> {
                Timber.d("onExit: session flow uninitialized")
                exitActionsProvider.disconnectAndClose()
            }

            (interactionObject.isInitialized) && (visibleScreen == ScreenType.CHAT) && (mainScreen != ScreenType.CHAT) -> {
                // A chat screen shown over a different main screen goes back to that main screen
                // instead of ending the interaction.
                exitActionsProvider.openPreviousScreen()
            }

            (interactionStateProvider.getState() != InteractionObjectState.Transfer) && (interactionStateProvider.getState() != InteractionObjectState.OnHold) && (interactionStateProvider.getState() != InteractionObjectState.BeginHold) -> {

                // Reached only when the state is none of Transfer, OnHold or BeginHold; those
                // states fall to the outer else and ask the user. AvWithCc is a CC mode, so its
                // equality test must come before the broader is-CC test. For example, an
                // uninitialized AvWithCc session with no navigator gets exitInitialization, while
                // the same case in another CC mode disconnects and closes.
                when {
                    !interactionObject.isInitialized && !isInteractionNavigatorAvailable() && getSessionMode() == SessionProvider.SessionMode.CC.AvWithCc -> {
                        Timber.d("onExit: initialization AvWithCc")
                        exitActionsProvider.exitInitialization()
                    }

                    !interactionObject.isInitialized && !isInteractionNavigatorAvailable() && getSessionMode() is SessionProvider.SessionMode.CC -> {
                        Timber.d("onExit: initialization CC")
                        exitActionsProvider.disconnectAndClose()
                    }

                    // Without continuous chat, an uninitialized interaction splits by mode:
                    // NoWaiting disconnects at once, and any other mode asks the user first.
                    !interactionObject.isInitialized && !applicationConfigurationProvider.isContinuousChatEnabled() && getSessionMode() == SessionProvider.SessionMode.NoWaiting -> {
                        Timber.d("onExit: initialization NWC")
                        exitActionsProvider.disconnectAndClose()
                    }

                    !interactionObject.isInitialized && !applicationConfigurationProvider.isContinuousChatEnabled() && getSessionMode() != SessionProvider.SessionMode.NoWaiting -> {

                        Timber.d("onExit: preinteraction non-CC")
                        exitActionsProvider.askForDisconnect()
                    }
                    // Reachable only with continuous chat enabled, because the two branches above
                    // already take every uninitialized case without it.
                    !interactionObject.isInitialized && (interactionStateProvider.getState() == InteractionObjectState.InitializationInProgress || interactionStateProvider.getState() == InteractionObjectState.Initialized) && getSessionMode() is SessionProvider.SessionMode.CC -> {
                        Timber.d("onExit: preinteraction CC")
                        exitActionsProvider.exitInitialization()
                    }
                    // From here on the interaction may be initialized; for example, an initialized
                    // NonCc session outside transfer or hold ends at askForDisconnect below.
                    getSessionMode() == SessionProvider.SessionMode.CC.AvWithCc -> {
                        Timber.d("onExit: AV with CC")
                        exitActionsProvider.exitAVWithCC()
                    }
                    getSessionMode() is SessionProvider.SessionMode.CC -> {
                        Timber.d("onExit: CC")
                        exitActionsProvider.exitCC()
                    }
                    getSessionMode() == SessionProvider.SessionMode.NonCc -> {
                        Timber.d("onExit: NON CC")
                        exitActionsProvider.askForDisconnect()
                    }
                    // An uninitialized NoWaiting session gets here only with continuous chat
                    // enabled, because the case without continuous chat was taken above.
                    !interactionObject.isInitialized && getSessionMode() == SessionProvider.SessionMode.NoWaiting -> {
                        Timber.d("onExit: NWC non initialized")
                        exitActionsProvider.disconnectAndClose()
                    }
                    interactionObject.isInitialized && getSessionMode() == SessionProvider.SessionMode.NoWaiting -> {
                        Timber.d("onExit: NWC initialized")
                        exitActionsProvider.exitNWC()
                    }
                    else -> {
                        // Fallback for any combination the branches above miss; it is logged as a
                        // warning and resolved by asking the user.
                        Timber.w("onExit: undetermined conditions")
                        exitActionsProvider.askForDisconnect()
                    }
                }
            }
            else -> {
                Timber.d("onExit: transfer/hold")
                exitActionsProvider.askForDisconnect()
            }
        }
    }

    override fun exitErrorScreenPressed() {
        exitActionsProvider.exitError()
    }

    override fun exitSummaryPressed() {
        // Only the ChatWithCc mode returns from the summary to the chat view; every other mode
        // ends through exitSummary.
        if (sessionProvider.sessionMode == SessionProvider.SessionMode.CC.ChatWithCc) {
            //Summary after chat messaging CC flow
            Timber.d("onCloseSummary: CC - returning to chat")
            exitActionsProvider.openInteractionView()
        } else {
            Timber.d("onCloseSummary: not CC - exiting LB")
            exitActionsProvider.exitSummary()
        }
    }

    override fun sessionExpired() {
        exitActionsProvider.exitSessionExpired()
    }

    override fun terminatePelvitor() {
        exitActionsProvider.terminatePelvitor()
    }
}
