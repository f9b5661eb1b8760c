/*
 * Configures the shared notification screen for this entry point. Every dependency except
 * authManager goes straight to the NotificationViewModel base, and this subclass only overrides
 * two switches. The edit menu is enabled whenever authManager reports it is not in the
 * foreground, and this is checked again on every read. The tools bar is always off. Several
 * property names do not match their declared types, so trace a dependency by its type.
 */
package com.sc.feature_notifications.ui.notification

import app.analytics.MessagingHandler
import com.sc.retail.logger.Logger
import app.notify.RepositoryHolderE
import app.notify.RepositoryHolderI
import app.notify.RepositoryHolderJ
import app.notify.RepositoryHolderN
import app.notify.RepositoryHolderR
import app.notify.SpendAnalysisRepositoryHolder
import app.overview.InsightsStatusHolder
import app.overview.NotificationSettingsFetcher
import app.session2.SessionManager
import app.session3.AuthManager
import app.shell.DeepLinkHandler
import connectivity.ConnectivityChecker
import storage.SecureStorage
import app.ui.callbacks.ConfirmationListener
import com.sc.core_model.use_cases.AddNotificationsToLocalDBUseCase
import com.sc.feature_notifications.navigation.NotificationInnerNavigationActions

/**
 * Parameters declared with val are also public properties of this class. The others are only
 * forwarded to the base constructor in the order it expects.
 */
internal class NotificationScreenViewModel(
    actions: NotificationInnerNavigationActions,
    val confirmationListener: ConfirmationListener,
    notificationRepository: RepositoryHolderI,
    notificationCacheRepository: RepositoryHolderE,
    notificationReadRepository: RepositoryHolderR,
    insightsStatusHolder: InsightsStatusHolder,
    notificationSettingsFetcher: NotificationSettingsFetcher,
    addNotificationsToLocalDBUseCase: AddNotificationsToLocalDBUseCase,
    val analytics: SessionManager,
    val repository: SecureStorage,
    notificationCountRepository: RepositoryHolderJ,
    notificationDeleteRepository: RepositoryHolderN,
    val sessionManager: ConnectivityChecker,
    spendAnalysisRepositoryHolder: SpendAnalysisRepositoryHolder,
    val authManager: AuthManager,
    val deepLinkHandler: DeepLinkHandler,
    val stringProvider: MessagingHandler,
    val resourceProvider: Logger
) : NotificationViewModel(
    actions,
    confirmationListener,
    notificationRepository,
    notificationCacheRepository,
    notificationReadRepository,
    insightsStatusHolder,
    notificationSettingsFetcher,
    addNotificationsToLocalDBUseCase,
    analytics,
    repository,
    notificationCountRepository,
    notificationDeleteRepository,
    sessionManager,
    spendAnalysisRepositoryHolder,
    deepLinkHandler,
    stringProvider,
    resourceProvider
) {

    /**
     * This is a getter, not a stored value, so it follows authManager at each access:
     * isInForeground true gives false, and false gives true.
     */
    override val editMenuEnabled: Boolean
        get() = !authManager.isInForeground()
    /**
     * This is fixed at false, whatever the other dependencies hold.
     */
    override val toolsBarEnabled: Boolean
        get() = false
}
