/*
 * Adds to ManageAlertsViewModel a one-shot request that sets the push-notification fetch setting
 * through navigationActions.
 */
package com.sc.feature_notifications.ui.notification

import androidx.lifecycle.viewModelScope
import com.sc.core_model.manager.ChangeAlertSettingType
import crypto.StringLookup
import kotlinx.coroutines.launch

internal fun ManageAlertsViewModel.checkToggleButtonState() {
    // Runs in viewModelScope, so the call is cancelled if the view model is cleared.
    viewModelScope.launch {
        navigationActions.goToPushNotificationSettingsScreen(
            ChangeAlertSettingType.FETCH_PUSH_NOTIFICATION.key,
            StringLookup.get(15528),
            false
        )
    }
}
