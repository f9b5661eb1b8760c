/*
 * Adds a consent step to the base authenticated flow. Inside the activity provider's scope it
 * launches a coroutine, checks deepLink with the checker, and then either shows the full-banking
 * dialog or hands control back to the base implementation. Both the check and the fallback run
 * inside that coroutine, so the base flow starts from it rather than directly from the scope
 * callback.
 */
package com.sc.authenticatedext

import app.localization.AppConfig2
import app.notify.DeepLinkChecker
import app.session2.SessionManager
import app.shell.DeepLinkHandler
import app.ui.callbacks.WealthNavigator
import com.sc.core_utils.ActivityProvider
import com.sc.feature_notifications.ui.notification.OpenAccountAction
import com.sc.ui_components.feature.enjoyfullbanking.FullBankingDialog
import authfunction.BaseAuthenticatedFunction
import kotlinx.coroutines.launch

/**
 * Asks for confirmation in a [FullBankingDialog] for special deep links,
 * otherwise falls back to the base flow.
 */
class HKAuthenticatedExtFunctionAppsFlyer(
    deepLinkHandler: DeepLinkHandler,
    private val eventBus: SessionManager,
    private val notificationDetails: AppConfig2,
    private val notificationSource: WealthNavigator,
    private val authChecker: DeepLinkChecker,
    private val activityProvider: ActivityProvider,
    private val onConfirmed: (() -> Unit)? = null,
    private val onDeclined: (() -> Unit)? = null,
) : BaseAuthenticatedFunction(deepLinkHandler) {

    override fun launchAuthenticatedFlow() {
        activityProvider.safeUseScope { scope, resumedActivity ->
            val activity = resumedActivity
            scope.launch {
                // Unlike the URI-based variant, this check uses isSpecialDeepLink on deepLink and
                // runs inside the coroutine.
                if (authChecker.isSpecialDeepLink(deepLink)) {
                    val res = FullBankingDialog(activity.supportFragmentManager)
                    // True dispatches the open-account action and then runs onConfirmed, while
                    // false runs only onDeclined.
                    if (res) {
                        OpenAccountAction(notificationDetails, notificationSource).invoke()
                        onConfirmed?.invoke()
                    } else {
                        onDeclined?.invoke()
                    }
                } else {
                    // The labeled super call runs the parent's flow rather than this override, so
                    // the fallback does not recurse.
                    super@HKAuthenticatedExtFunctionAppsFlyer.launchAuthenticatedFlow()
                }
            }
        }
    }

    /**
     * Delegates to [launchAuthenticatedFlow].
     */
    override fun invoke() {
        launchAuthenticatedFlow()
    }
}
