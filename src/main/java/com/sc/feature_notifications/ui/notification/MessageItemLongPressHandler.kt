/*
 * Long-press callback for one notification row: wherever the press lands, it asks the view model
 * to toggle selection of the item it was built with.
 */
package com.sc.feature_notifications.ui.notification

import androidx.compose.ui.geometry.Offset
import com.sc.core_model.entities.LocalNotificationEntity

internal class MessageItemLongPressHandler(
    private val viewModel: NotificationViewModel,
    private val item: LocalNotificationEntity
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        viewModel.toggleSelection(item)
    }
}
