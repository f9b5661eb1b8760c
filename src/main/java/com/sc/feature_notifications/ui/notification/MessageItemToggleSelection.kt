/*
 * Flips isSelected on the entity whose id equals the item's, building a new mutable list on
 * every call. A null item id flips every entity that also has a null id.
 */
package com.sc.feature_notifications.ui.notification

import com.sc.core_model.entities.LocalNotificationEntity

internal class MessageItemToggleSelection(
    private val viewModel: NotificationViewModel,
    private val item: LocalNotificationEntity
) : (Boolean) -> Unit {
    override fun invoke(updateSelection: Boolean) {
        viewModel.notifications.value = (
            viewModel.notifications.value.mapIndexed { _, entity ->
                if (item.id == entity.id) {
                    entity.copy(isSelected = !entity.isSelected)
                } else {
                    entity
                }
            }.toMutableList()
        )
    }
}
