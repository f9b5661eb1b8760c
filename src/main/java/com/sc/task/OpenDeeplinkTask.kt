/*
 * Opens a Uri deep link for a signed-in session through AuthenticatedExtFunction. When
 * DeepLinkChecker.isSpecialUrl accepts the link, the task stays suspended until the flow's
 * authorized handler resumes it. Any other link resumes right after the flow is launched. The
 * unauthorized handler cancels the task only if the continuation is still active.
 */
package com.sc.task

import android.net.Uri
import app.ui.callbacks.WealthNavigator
import com.sc.authenticatedext.AuthenticatedExtFunction
import com.sc.core_utils.ActivityProvider
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import app.localization.AppConfig2
import app.notify.DeepLinkChecker
import app.session2.SessionManager
import app.shell.DeepLinkHandler
import task.BaseTask

internal class OpenDeeplinkTask(
    private val linkRouter: DeepLinkHandler,
    private val uri: Uri,
    private val authManager: SessionManager,
    private val deeplinkValidator: DeepLinkChecker,
    private val userNavigator: AppConfig2,
    private val errorReporter: WealthNavigator,
    private val activityProvider: ActivityProvider
) : BaseTask() {

    /**
     * This is the same isSpecialUrl check on the Uri's string form that execute uses, so special
     * links get a timeout of 2 and all others keep the BaseTask default.
     */
    override val timeout: Int
        get() {
            return if (deeplinkValidator.isSpecialUrl(uri.toString()))
                2
            else
                super.timeout
        }

    override fun execute(
        cancellableContinuationImpl: CancellableContinuation<Unit>
    ) {
        // A session that is not signed in ends here through cancelTask, not by cancelling the
        // continuation directly as the flow's unauthorized handler does.
        if (!authManager.isAuthenticated()) {
            cancelTask()
            return
        }

        val authFlow = AuthenticatedExtFunction(
            authChecker = deeplinkValidator,
            eventBus = authManager,
            uri = uri,
            notificationDetails = userNavigator,
            notificationSource = errorReporter,
            deepLinkHandler = linkRouter,
            activityProvider = activityProvider,
            onConfirmed = {
                if (deeplinkValidator.isSpecialUrl(uri.toString())) {
                    cancellableContinuationImpl.resumeWith(Result.success(Unit))
                }
            },
            onDeclined = {
                if (cancellableContinuationImpl.isActive) {
                    cancellableContinuationImpl.cancel(null)
                }
            }
        )
        authFlow.launchAuthenticatedFlow()

        // Only special deep links wait for the authenticated flow to finish
        if (!deeplinkValidator.isSpecialUrl(uri.toString())) {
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
