/*
 * Backs the manage-alerts screen. On creation it may launch a background check of the toggle
 * state. Toggling push notifications logs analytics and hands the change to navigation.
 */
package com.sc.feature_notifications.ui.notification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.localization.AppConfig2
import app.shell.NotificationInboxManager
import com.sc.core_model.manager.ChangeAlertSettingType
import com.sc.core_starter.i18n.Country
import com.sc.feature_notifications.navigation.NotificationInnerNavigationActions
import kotlinx.coroutines.launch
import unnamed.OperationAnalyticsID
import unnamed.trackOperationFields

class ManageAlertsViewModel(
    internal val navigationActions: NotificationInnerNavigationActions,
    private val userSession: NotificationInboxManager,
    private val countryProvider: AppConfig2
) : ViewModel() {

    init {
        // Launches only when notifications are enabled and the name of HK differs from
        // buildNumber. The job runs in viewModelScope, so it is cancelled when the view model is
        // cleared.
        if (userSession.isNotificationsEnabled && Country.HK.name != countryProvider.buildNumber) {
            checkToggleButtonState()
        }
    }

    public fun togglePushNotification(first: String, enabled: Boolean) {
        // Analytics is recorded only when switching on; navigation happens either way.
        if (enabled) OperationAnalyticsID.AppsFlyerNotificationsToggleOn.trackOperationFields()
        navigationActions.goToPushNotificationSettingsScreen(
            ChangeAlertSettingType.TOGGLE_PUSH_NOTIFICATION.key,
            first,
            enabled
        )
    }
}
