/*
 * Written from its one caller (declared nowhere in the tree): HandleInbox draws it once the view
 * model's alerts are on, to acknowledge that; its button ends the flow as the success screen does.
 */
package com.sc.feature_notifications.ui.notification

import androidx.compose.runtime.Composable

@Composable
fun NotificationHubAcknowledgeScreen(changeAlertSettingViewModel: ChangeAlertSettingViewModel) {
    NotificationSuccessScreen(onDone = changeAlertSettingViewModel::onSuccessDone)
}
