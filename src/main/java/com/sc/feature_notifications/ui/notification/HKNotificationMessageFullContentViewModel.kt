/*
 * Overrides link handling for the notification full-content screen. Each call launches a coroutine
 * in viewModelScope and takes one of three routes. Links that DeepLinkChecker marks as special
 * open the full-banking dialog on the current activity. Other links go to the handler argument
 * when it is non-null, or otherwise get a prefix and go to the inherited deeplinkHandler as a URI.
 */
package com.sc.feature_notifications.ui.notification

import android.content.Context
import androidx.core.net.toUri
import androidx.lifecycle.viewModelScope
import app.analytics.MessagingHandler
import app.localization.AppConfig2
import com.sc.retail.logger.Logger
import app.notify.DeepLinkChecker
import app.notify.RepositoryHolderE
import app.notify.RepositoryHolderI
import app.notify.RepositoryHolderR
import app.notify.SpendAnalysisRepositoryHolder
import app.session2.SessionManager
import app.shell.DeepLinkHandler
import app.ui.callbacks.ConfirmationListener
import app.ui.callbacks.WealthNavigator
import com.sc.core_utils.ActivityProvider
import com.sc.ui_components.feature.enjoyfullbanking.FullBankingDialog
import eqwhbtf.an_2
import kotlinx.coroutines.launch
import org.koin.core.component.get

/**
 * analyticsScope, activityProvider and deeplinkChecker stay in this class. Inside handleLink, the
 * parameter named deeplinkDispatcher shadows the property of the same name.
 */
class HKNotificationMessageFullContentViewModel(
    repositoryI: RepositoryHolderI,
    repositoryE: RepositoryHolderE,
    repositoryR: RepositoryHolderR,
    private val repositoryNotification: ConfirmationListener,
    private val eventEmitter: SessionManager,
    repositorySpendAnalysis: SpendAnalysisRepositoryHolder,
    private val trackingService: MessagingHandler,
    private val deeplinkDispatcher: DeepLinkHandler,
    private val analyticsScope: AppConfig2,
    private val activityProvider: ActivityProvider,
    private val deeplinkChecker: DeepLinkChecker,
) : NotificationMessageFullContentViewModel(
    repositoryI,
    repositoryE,
    repositoryR,
    repositoryNotification,
    eventEmitter,
    repositorySpendAnalysis,
    trackingService,
    deeplinkDispatcher
) {
    override fun openLink(
        link: String,
        context: Context,
        deeplinkDispatcher: DeepLinkHandler?,
        needShowExternalDialog: Boolean
    ) {
        viewModelScope.launch {
            if (deeplinkChecker.isSpecialUrl(link)) {
                val validContext = activityProvider.currentActivity!!
                // The shown flag and the logout callback are set only when show returns true.
                if (FullBankingDialog(validContext.supportFragmentManager)) {
                    isFullBankingShown.value = true
                    //Set the LogoutCallback to Open Account Action
                    eventEmitter.setOnLogoutCallback(OpenAccountAction(get<AppConfig2>(), get<WealthNavigator>()))
                }
            } else {
                Logger.d("${an_2.a(5211)}$link")
                if (deeplinkDispatcher != null) {
                    when {
                        // ignoreCase is false, so the marker match is case-sensitive. Matching
                        // links get setEnabledState with needShowExternalDialog, and every other
                        // link is dispatched.
                        link.contains(an_2.a(5212), false) -> {
                            deeplinkDispatcher.setEnabledState(needShowExternalDialog, link, null)
                        }

                        else -> {
                            deeplinkDispatcher.openExternalLink(link)
                        }
                    }
                } else {
                    val prefix = an_2.a(5214)
                    // The prefix is added only when it is missing, and the check is
                    // case-sensitive. For example, a link "abc" becomes the prefix followed by
                    // "abc", while an already prefixed link is passed unchanged.
                    val deeplink = if (link.startsWith(prefix, false)) {
                        link
                    } else {
                        "$prefix$link"}
                    // This uses the inherited deepLinkHandler, because the handler parameter is
                    // null in this branch.
                    deepLinkHandler.handleUriClick(deeplink.toUri())
                }
            }
        }
    }
}
