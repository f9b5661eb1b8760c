/*
 * Carries out the exit requests shared by both provider variants: asking the user whether to
 * disconnect, forcing the client closed, and cleaning up the session before closing Pelvitor.
 * Subclasses add only exitAVWithCC, exitCC and exitNWC. The application navigator is fetched again
 * through ApplicationNavigatorGetter at each use. User decisions come from that navigator as
 * single answers, handled in their subscribe callbacks.
 */
package com.zennotor.vcc.android.components.navigation.exitActions.actionProviders

import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.components.initializing.flowcontrol.session.SessionTerminator
import com.zennotor.vcc.android.components.interaction.closing.InteractionTerminator
import com.zennotor.vcc.android.components.navigation.exitActions.ExitActionsProvider
import com.zennotor.vcc.android.feature.interactionView.navigation.ApplicationNavigator
import com.zennotor.vcc.android.feature.interactionView.navigation.InteractionNavigatorProvider
import com.zennotor.vcc.android.feature.interactionView.navigation.application.ApplicationNavigatorGetter
import kotlin.UninitializedPropertyAccessException

abstract class BaseExitActionsProvider(
    val navigatorProvider: InteractionNavigatorProvider,
    val applicationNavigatorGetter: ApplicationNavigatorGetter,
    val interactionTerminator: InteractionTerminator,
    val sessionTerminator: SessionTerminator
) : ExitActionsProvider {

    /**
     * Session termination runs on the io scheduler, and Pelvitor is closed whether termination
     * completes or fails, so a termination error does not keep the app open.
     */
    private fun cleanupSessionAndClosePelvitor() {
        Timber.d("cleanupSessionAndClosePelvitor")

        sessionTerminator.terminateSession()
            .subscribeOn(Schedulers.io())
            .subscribeWithDefaults(
                { error ->
                    Timber.w(error, "cleanupSessionAndClosePelvitor: error, proceeding to close anyway")
                    tryToClosePelvitor()
                },
                {
                    tryToClosePelvitor()
                }
            )
    }

    /**
     * A close request made after the navigator is gone ends with a logged warning instead of an
     * UninitializedPropertyAccessException.
     */
    private fun tryToClosePelvitor() {
        try {
            getApplicationNavigator().closePelvitor()
        } catch (exc: UninitializedPropertyAccessException) {
            Timber.w(exc, "tryToClosePelvitor: trying to close LB but navigator already unavailable")
        }
    }

    override fun askForDisconnect() {
        callUserDisconnectDecision()
    }

    fun callUserDisconnectDecision() {
        Timber.d("callUserDisconnectDecision")
        // Any error while waiting for the answer is mapped to Cancel, so a failed dialog leaves
        // the interaction running.
        getApplicationNavigator().askIfDisconnect()
            .onErrorReturn { error ->
                Timber.w(error, "callUserDisconnectDecision: error getting user answer")
                ApplicationNavigator.CloseDecision.Cancel
            }
            .subscribe { result ->
                when (result) {
                    // Cancel ends handling; only Disconnect forces the client closed, and any
                    // other answer is ignored.
                    ApplicationNavigator.CloseDecision.Cancel -> return@subscribe
                    else -> {}
                }
                when (result) {
                    ApplicationNavigator.CloseDecision.Disconnect -> {
                        interactionTerminator.closeClientForced()
                    }
                    else -> {}
                }
            }
    }

    fun callUserDisconnectOrCloseDecision() {
        Timber.d("callUserDisconnectOrCloseDecision")
        // Same flow as callUserDisconnectDecision with a third answer: ClosePelvitor closes the
        // app through the navigator without forcing the client to disconnect.
        getApplicationNavigator().askIfDisconnectOrClose()
            .onErrorReturn { error ->
                Timber.w(error, "callUserDisconnectOrCloseDecision: error getting user answer")
                ApplicationNavigator.CloseDecision.Cancel
            }
            .subscribe { result ->
                when (result) {
                    ApplicationNavigator.CloseDecision.Cancel -> return@subscribe
                    else -> {}
                }
                when (result) {
                    ApplicationNavigator.CloseDecision.Disconnect -> {
                        interactionTerminator.closeClientForced()
                    }
                    ApplicationNavigator.CloseDecision.ClosePelvitor -> {
                        getApplicationNavigator().closePelvitor()
                    }
                    else -> {}
                }
            }
    }

    override fun disconnectAndClose() {
        // Forces the client closed with no prompt to the user.
        interactionTerminator.closeClientForced()
    }

    override fun exitError() {
        cleanupSessionAndClosePelvitor()
    }

    override fun exitInitialization() {
        callUserDisconnectDecision()
    }

    override fun exitSessionExpired() {
        Timber.d("exitSessionExpired")
        interactionTerminator.closeSessionExpired()
    }

    override fun exitSummary() {
        interactionTerminator.closeSummary()
    }

    fun getApplicationNavigator(): ApplicationNavigator {
        return applicationNavigatorGetter.get()
    }

    override fun openInteractionView() {
        getApplicationNavigator().showInteractionView()
    }

    override fun openPreviousScreen() {
        // Goes to the navigator's main interaction screen, not to a tracked history; from a chat
        // screen over another main screen it returns to that main screen.
        navigatorProvider.getInteractionNavigator().let { navigator ->
            navigator.goToScreen(navigator.getMainInteractionScreenType())
        }
    }

    override fun terminatePelvitor() {
        cleanupSessionAndClosePelvitor()
    }
}
