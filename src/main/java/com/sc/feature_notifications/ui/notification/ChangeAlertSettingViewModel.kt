/*
 * Written from its callers (declared nowhere in the tree): the view model of the alert settings
 * screen (ChangeAlertSettingFragment, HandleInbox) over the dependencies its HK subclass hands it.
 * The fragment copies the screen's arguments into it and picks a flow; the screen draws the dialog
 * state, the spinner and the alert-enabled result it holds, and its dialogs' buttons call back
 * here. An alert is switched through ToggleNotificationAlertUseCase, which on success stores the
 * new banking or marketing flag in the NotificationInboxManager.
 */
package com.sc.feature_notifications.ui.notification

import android.content.Context
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.MessagingHandler
import app.common.SingleUseValue
import app.i18n.Translator
import app.investment2.UserRepository
import app.localization.AppConfig2
import app.navigation.NavigationDispatcher
import app.network.response.ApiResult
import app.notify.CslRepositoryHolder
import app.session2.SessionManager
import app.shell.NotificationInboxManager
import app.storage.AutoStepUpPolicy
import app.ui.callbacks.RegistrationActions
import com.sc.connectivity.authentication.otp.OtpFlow
import com.sc.core_config.domain.entities.InboxProperties
import com.sc.core_model.manager.PushNotificationType
import com.sc.core_model.use_cases.AddNotificationsToLocalDBUseCase
import com.sc.core_utils.ActivityProvider
import com.sc.feature_notifications.domain.useCases.AfterRegisterNotificationInboxUseCase
import com.sc.feature_notifications.domain.useCases.ToggleNotificationAlertUseCase
import com.sc.feature_notifications.domain.useCases.ToggleNotificationInboxUseCase
import com.sc.ui_components.dialog.DialogManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import logging.Logger2

open class ChangeAlertSettingViewModel(
    notificationInboxManager: NotificationInboxManager,
    private val addNotificationsToLocalDb: AddNotificationsToLocalDBUseCase,
    private val toggleAlertUseCase: ToggleNotificationAlertUseCase,
    private val toggleInboxUseCase: ToggleNotificationInboxUseCase,
    private val cslRepositoryHolder: CslRepositoryHolder,
    private val afterRegisterInboxUseCase: AfterRegisterNotificationInboxUseCase,
    autoStepUpPolicy: AutoStepUpPolicy,
    registrationActions: RegistrationActions,
    val sessionManager: SessionManager,
    val userRepository: UserRepository,
    translator: Translator,
    private val dialogManager: DialogManager,
    provider: ActivityProvider,
    val properties: InboxProperties,
    private val messagingHandler: MessagingHandler,
    navigationDispatcher: NavigationDispatcher,
    appConfig: AppConfig2,
    private val otpFlow: OtpFlow,
) : ViewModel() {

    // The fragment's arguments.
    var settingType: String = ""
    var pushNotificationType: String = ""
    var isAlertEnabled: Boolean = false
    var hasPendingRegistration: Boolean = false

    val isPending = MutableStateFlow(false)
    val inputStateFlow = MutableStateFlow(false)

    // The fragment's names for the dependencies it asks.
    val tracker: AppConfig2 = appConfig
    val accountManager: AutoStepUpPolicy = autoStepUpPolicy
    val loginDependency: SessionManager = sessionManager
    val resourceProvider: Translator = translator
    val activityProvider: ActivityProvider = provider

    // The screen's names for them.
    val repository: NotificationInboxManager = notificationInboxManager
    val navigator: NavigationDispatcher = navigationDispatcher
    val melvaVoManager: RegistrationActions = registrationActions
    val context: StateFlow<Context> = MutableStateFlow(provider.application)

    /** The dialog the screen draws next, handed out once. */
    val dialogState = MutableStateFlow(SingleUseValue<ModalsBannerState?>(null))
    val loadingState = MutableStateFlow(false)
    val alertEnabled = MutableStateFlow(false)

    /** The terms dialog the fragment shows before an alert is turned on. */
    var dialogFragment: DialogFragment? = null

    val alertFlags = AlertFlags()

    inner class AlertFlags {
        fun reset() {
            isAlertEnabled = false
            hasPendingRegistration = false
            isPending.value = false
            inputStateFlow.value = false
        }
    }

    fun setDialogState(state: ModalsBannerState?) {
        dialogState.value = SingleUseValue(state)
    }

    /**
     * Refresh: the device's registration has to be made again (the re-register prompt). Category:
     * the alert categories can be set once the system lets the app notify; until then the
     * turn-on-system-setting dialog is shown.
     */
    fun setDialogState(event: NotificationScreenEvent) {
        when (event) {
            NotificationScreenEvent.NotificationEventRefresh ->
                setDialogState(ModalsBannerState.ShowTurnOnRegisterMelvaVoDialogState)
            NotificationScreenEvent.NotificationEventCategory ->
                if (repository.hasPermission(context.value)) onNotificationsEnabled(context.value)
                else setDialogState(ModalsBannerState.ShowTurnOnSystemSettingDialogState)
            else -> setDialogState(null)
        }
    }

    fun dismissDialog() {
        setDialogState(null)
    }

    /** The system now lets the app notify: push notifications are turned on for both alerts. */
    fun onNotificationsEnabled(context: Context) {
        setDialogState(null)
        viewModelScope.launch {
            loadingState.value = true
            val result = toggleInboxUseCase.toggle(true)
            loadingState.value = false
            if (result is ApiResult.SuccessResult<*>) handleEnablePushNotificationSuccess()
            else setDialogState(ModalsBannerState.ShowTurnSystemNotificationFailureDialogState)
        }
    }

    open suspend fun handleEnablePushNotificationSuccess() {
        afterRegisterInboxUseCase()
        alertEnabled.value = true
    }

    fun onGooglePlayServicesDialogOk() {
        dismissDialog()
    }

    /** The result has been seen: the screen is left. */
    fun onSuccessDone() {
        dismissDialog()
        navigator.navigate { it.popBackStack() }
    }

    suspend fun getAllPushNotificationCategory() {
        loadingState.value = true
        repository.syncPreferences()
        alertEnabled.value = repository.isNotificationsEnabled
        loadingState.value = false
    }

    /** Sends the chosen alert's new state; the result is shown as success or failure. */
    fun sendUpdateAlertSetting() {
        viewModelScope.launch {
            loadingState.value = true
            val result = toggleAlertUseCase.toggleAlert(isAlertEnabled, isAlertEnabled, pushNotificationType)
            loadingState.value = false
            setDialogState(
                if (result is ApiResult.SuccessResult<*>) ModalsBannerState.ShowSuccessDialog
                else ModalsBannerState.ShowTurnSystemNotificationFailureDialogState
            )
        }
    }

    /** Asks before an alert is turned off, in the words of that alert. */
    fun showToggleDialog() {
        setDialogState(
            when (pushNotificationType) {
                PushNotificationType.PUSH_NOTIFICATION_BANKING_ALERT.key ->
                    ModalsBannerState.ShowTurnOffPushNotificationForBankingAlertDialogState
                PushNotificationType.PUSH_NOTIFICATION_MARKETING_ALERT.key ->
                    ModalsBannerState.ShowTurnOffPushNotificationForMarketAlertDialogState
                else -> ModalsBannerState.ShowTurnOffPushNotificationDialogState
            }
        )
    }

    /** The turn-off dialog's confirmation: it is logged and the alert's new state sent. */
    suspend fun logEvent(data: Any?) {
        Logger2.d("$settingType $pushNotificationType $data")
        sendUpdateAlertSetting()
    }
}
