/*
 * One row of the inbox list: the message's subject (bold while unread) and description, with a
 * checkbox in front of it in multi-select mode. Taps and long presses go through
 * detectMessageItemTaps (open the message, or toggle its selection), and the row's semantics say
 * whether it is selected.
 */
package com.sc.feature_notifications.ui.notification

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.analytics.MessagingHandler
import app.shell.DeepLinkHandler
import app.theme3.Typography
import com.sc.core_model.entities.LocalNotificationEntity
import com.sc.ui.proton.checkbox.ProtonCheckbox

@Composable
fun NotificationItemView(
    notification: LocalNotificationEntity,
    viewModel: NotificationViewModel,
    isMultiSelectMode: Boolean,
    adobeCampaignManager: MessagingHandler,
    deeplinkDispatcher: DeepLinkHandler,
) {
    val multiSelectMode = rememberUpdatedState(isMultiSelectMode)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .pointerInput(notification) {
                detectMessageItemTaps(viewModel, notification, multiSelectMode, adobeCampaignManager, deeplinkDispatcher)
            }
            .semantics(properties = MessageItemSelectedSemantics(notification))
            .padding(horizontal = 15.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (isMultiSelectMode) {
            ProtonCheckbox(
                checked = notification.isSelected,
                onCheckedChange = MessageItemToggleSelection(viewModel, notification),
            )
        }
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = notification.subject.orEmpty(),
                style = if (notification.isRead()) Typography.body else Typography.button,
            )
            Text(text = notification.description.orEmpty(), style = Typography.body, maxLines = 2)
        }
    }
}
