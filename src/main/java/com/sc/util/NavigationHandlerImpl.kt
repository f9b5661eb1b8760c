/*
 * Routes incoming deep links, either sending a link on at once when the session allows it or
 * storing it with its callback until a listener collects it. Collaborators come lazily from the
 * injector, and the stored link and callback are state shared by routeUri, setRouteListener and
 * openWithCallback.
 */
package com.sc.util

import android.net.Uri
import androidx.compose.ui.platform.AndroidUriHandler
import com.sc.core_utils.ActivityProvider
import com.sc.feature_invest.ui.invest.InvestViewModel
import com.sc.feature_notifications.ui.contact.ContactUsViewModel
import com.sc.ui_components.sso_card_view.InvestCategories
import crypto.StringLookup
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.shell.DeepLinkRouter
import app.ui.PlaybackController
import app.session2.SessionManager

public class NavigationHandlerImpl : DeepLinkRouter, KoinComponent {
    /**
     * Each dependency is resolved through inject only on first access, not when the object is
     * built.
     */
    private val sessionManager: SessionManager by lazy {
        inject<SessionManager>().value
    }
    private val userPreferences: PlaybackController by lazy {
        inject<PlaybackController>().value
    }
    private val contactUsViewModel: ContactUsViewModel by lazy {
        inject<ContactUsViewModel>().value
    }
    private val investViewModel: InvestViewModel by lazy {
        inject<InvestViewModel>().value
    }
    private val activityProvider: ActivityProvider by lazy {
        inject<ActivityProvider>().value
    }
    private var pendingUri: Uri? = null
    private var composeView: AndroidUriHandler? = null
    /**
     * Set together with pendingUri by routeUri; setRouteListener hands both out and clears them.
     */
    private var pendingCallback: ((Uri) -> Unit)? = null

    override fun openWithCallback(uri: Uri, proceedToDeepLinks: () -> Unit) {
        proceedToDeepLinks()
        pendingUri = null
    }

    public override fun resetRouter() {
        // The view is built once from the current activity and then reused; with no activity, the
        // existing view, possibly null, is passed on.
        activityProvider.currentActivity?.let { activity ->
            composeView = composeView ?: AndroidUriHandler(activity)
        }
        investViewModel.fetchProductList(InvestCategories.EQUITIES, composeView)
    }

    override fun clearPendingLinks() {
        contactUsViewModel.goToZalvaLor(StringLookup.get(42338))
    }

    public override fun routeUri(
        uri: Uri,
        proceedToRoutes: (uri: Uri) -> Unit,
    ) {
        // Route right away only for an authenticated, active session while nothing is playing;
        // otherwise keep the link for later.
        if (
            sessionManager.isAuthenticated() &&
                sessionManager.isSessionActive &&
                !userPreferences.isPlaying
        ) {
            proceedToRoutes(uri)
        } else {
            pendingUri = uri
            pendingCallback = proceedToRoutes
        }
    }

    public override fun setRouteListener(onRouteChanged: (Uri?, ((Uri) -> Unit)?) -> Unit) {
        // The listener gets the stored pair, or nulls if nothing is waiting; clearing afterwards
        // delivers each pending link at most once.
        onRouteChanged.invoke(pendingUri, pendingCallback)
        pendingUri = null
        pendingCallback = null
    }
}
