/*
 * Extends the shared change-alert-setting view model and forwards every constructor dependency to
 * it except one RequestExecutor, which it keeps for itself. It adds one behaviour: once push
 * notifications have been enabled, the parent's success handling runs and then the executor runs a
 * request. Any Exception from that request is discarded, so the enable flow still ends normally
 * when the request fails.
 */
package com.sc.feature_notifications.ui.notification

import app.analytics.MessagingHandler
import app.i18n.Translator
import app.investment2.UserRepository
import app.localization.AppConfig2
import app.navigation.NavigationDispatcher
import app.notify.CslRepositoryHolder
import app.remote.RequestExecutor
import app.session2.SessionManager
import app.shell.NotificationInboxManager
import app.storage.AutoStepUpPolicy
import app.ui.callbacks.RegistrationActions
import com.sc.connectivity.authentication.otp.OtpFlow
import com.sc.core_config.domain.entities.InboxProperties
import com.sc.core_model.use_cases.AddNotificationsToLocalDBUseCase
import com.sc.core_utils.ActivityProvider
import com.sc.feature_notifications.domain.useCases.AfterRegisterNotificationInboxUseCase
import com.sc.feature_notifications.domain.useCases.ToggleNotificationAlertUseCase
import com.sc.feature_notifications.domain.useCases.ToggleNotificationInboxUseCase
import com.sc.ui_components.dialog.DialogManager

/**
 * Only the RequestExecutor is stored as a property here; every other argument goes to
 * ChangeAlertSettingViewModel in the same order.
 */
class HKChangeAlertSettingViewModel(
    notificationInboxManager: NotificationInboxManager,
    addNotificationsToLocalDb: AddNotificationsToLocalDBUseCase,
    toggleAlertUseCase: ToggleNotificationAlertUseCase,
    toggleInboxUseCase: ToggleNotificationInboxUseCase,
    cslRepositoryHolder: CslRepositoryHolder,
    afterRegisterInboxUseCase: AfterRegisterNotificationInboxUseCase,
    autoStepUpPolicy: AutoStepUpPolicy,
    registrationActions: RegistrationActions,
    sessionManager: SessionManager,
    userRepository: UserRepository,
    translator: Translator,
    dialogManager: DialogManager,
    provider: ActivityProvider,
    properties: InboxProperties,
    messagingHandler: MessagingHandler,
    navigationDispatcher: NavigationDispatcher,
    appConfig: AppConfig2,
    private val notificationSyncer: RequestExecutor,
    otpFlow: OtpFlow
) : ChangeAlertSettingViewModel(
    notificationInboxManager,
    addNotificationsToLocalDb,
    toggleAlertUseCase,
    toggleInboxUseCase,
    cslRepositoryHolder,
    afterRegisterInboxUseCase,
    autoStepUpPolicy,
    registrationActions,
    sessionManager,
    userRepository,
    translator,
    dialogManager,
    provider,
    properties,
    messagingHandler,
    navigationDispatcher,
    appConfig,
    otpFlow
) {
    override suspend fun handleEnablePushNotificationSuccess() {
        // The parent handling runs first, so its state changes are in place before the request,
        // and any exception it throws propagates before the request is attempted.
        super.handleEnablePushNotificationSuccess()
        try {
            // The request gets an empty list and a true flag. Only Exception subclasses are
            // caught, so Errors still propagate to the caller.
            notificationSyncer.executeRequest(emptyList(), true)
        } catch (e: Exception) {
            // Sync failures are ignored
        }
    }
}
