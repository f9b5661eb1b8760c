/*
 * Opens a deep link given as a parameter map for a signed-in session by handing the map to
 * HKAuthenticatedExtFunctionAppsFlyer and starting its flow. When DeepLinkChecker reports the link
 * as special, the task stays suspended until the flow's authorized handler resumes it. Any other
 * link resumes right after the flow is launched. The unauthorized handler cancels the task if it
 * is still active.
 */
package com.sc.task

import app.ui.callbacks.WealthNavigator
import com.sc.authenticatedext.HKAuthenticatedExtFunctionAppsFlyer
import com.sc.core_utils.ActivityProvider
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import app.localization.AppConfig2
import app.notify.DeepLinkChecker
import app.session2.SessionManager
import app.shell.DeepLinkHandler
import task.BaseTask

internal class OpenDeeplinkAppFlyerTask(
    private val deeplinkParams: Map<String, String>,
    private val deeplinkRouter: DeepLinkHandler,
    private val authManager: SessionManager,
    private val userNavigator: AppConfig2,
    private val errorReporter: WealthNavigator,
    private val deeplinkValidator: DeepLinkChecker,
    private val activityProvider: ActivityProvider
) : BaseTask() {

    /**
     * Special links wait on the authenticated flow, so they get their own timeout of 2 instead of
     * the BaseTask default.
     */
    override val timeout: Int
        get() {
            return if (deeplinkValidator.isSpecialDeepLink(deeplinkParams))
                2
            else
                super.timeout
        }

    override fun execute(
        cancellableContinuationImpl: CancellableContinuation<Unit>
    ) {
        if (!authManager.isAuthenticated()) {
            cancellableContinuationImpl.cancel(null)
            return
        }

        val authFlow = HKAuthenticatedExtFunctionAppsFlyer(
            deepLinkHandler = deeplinkRouter,
            eventBus = authManager,
            notificationDetails = userNavigator,
            notificationSource = errorReporter,
            authChecker = deeplinkValidator,
            activityProvider = activityProvider,
            onConfirmed = {
                if (deeplinkValidator.isSpecialDeepLink(deeplinkParams)) {
                    cancellableContinuationImpl.resumeWith(Result.success(Unit))
                }
            },
            onDeclined = {
                if (cancellableContinuationImpl.isActive) {
                    cancellableContinuationImpl.cancel(null)
                }
            }
        )

        // The map is assigned before the launch call, so it is already in place when the flow
        // starts.
        authFlow.deepLink = deeplinkParams
        authFlow.launchAuthenticatedFlow()

        // Only special deep links wait for the authenticated flow to finish
        if (!deeplinkValidator.isSpecialDeepLink(deeplinkParams)) {
            cancellableContinuationImpl.resumeWith(Result.success(Unit))
        }
    }

    private fun onHandled(continuation: CancellableContinuation<Unit>): () -> Unit = {
        continuation.resume(Unit)
        cancelTask()
    }

    private fun onIgnored(continuation: CancellableContinuation<Unit>): () -> Unit = {
        continuation.resume(Unit)
    }
}
