/*
 * Routes one deep link into the current activity along one of three paths: a consent dialog for
 * links the checker flags as special, an external-link open that first tags the activity's intent,
 * or a plain URI open. The class is itself a no-argument function, so callers can invoke it
 * directly, and invoke runs the same flow. All three paths run inside the callback given to
 * safeUseScope. The optional confirm and decline callbacks fire only on the dialog path.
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
import android.net.Uri
import eqwhbtf.an_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Opens [uri] in the current activity: special links ask for confirmation in a
 * [FullBankingDialog] first, all others are passed to the [DeepLinkHandler].
 */
class AuthenticatedExtFunction(
    private val authChecker: DeepLinkChecker,
    private val eventBus: SessionManager,
    private val uri: Uri,
    private val notificationDetails: AppConfig2,
    private val notificationSource: WealthNavigator,
    private val deepLinkHandler: DeepLinkHandler,
    private val activityProvider: ActivityProvider,
    private val onConfirmed: (() -> Unit)? = null,
    private val onDeclined: (() -> Unit)? = null,
) : () -> Unit {
    fun launchAuthenticatedFlow() {
        activityProvider.safeUseScope { scope, resumedActivity ->
            val activity = resumedActivity

            val uriString = uri.toString()
            // The special check works on the URI's full string form, and only this branch can run
            // onConfirmed or onDeclined.
            if (authChecker.isSpecialUrl(uriString)) {
                // The open flow with user consent dialog
                scope.launch {
                    // Called inside the coroutine launched on the provider's scope, and its
                    // Boolean result picks which callback runs.
                    val res = FullBankingDialog(activity.supportFragmentManager)
                    if (res) {
                        // On acceptance the open-account action is dispatched before onConfirmed
                        // runs.
                        OpenAccountAction(notificationDetails, notificationSource).invoke()
                        onConfirmed?.invoke()
                    } else {
                        // A declined dialog dispatches nothing and opens no link.
                        onDeclined?.invoke()
                    }
                }
            } else {
                // Links whose text contains the value from an_2.a go through openExternalLink, and
                // all others fall through to openUri.
                if (uri.toString().contains(an_2.a(49214))) {
                    GlobalScope.launch(Dispatchers.Main) {
                        // Tag the activity's intent before the link is opened
                        withContext(Dispatchers.Default) {
                            // withContext waits for this block, so the extra is already on the
                            // intent when openExternalLink runs below.
                            activity.intent.putExtra(an_2.a(17158), an_2.a(17159))
                        }
                        deepLinkHandler.openExternalLink(uri.toString(), activity)
                    }
                } else {
                    deepLinkHandler.openUri(uri, activity)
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
