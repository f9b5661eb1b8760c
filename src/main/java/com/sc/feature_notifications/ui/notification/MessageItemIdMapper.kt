/*
 * Maps a notification entity to its id; every entity whose id is null gets the same string, the
 * one for key 15587.
 */
package com.sc.feature_notifications.ui.notification

import com.sc.core_model.entities.LocalNotificationEntity
import strings.StringLookup

internal object MessageItemIdMapper : (LocalNotificationEntity) -> String {
    override fun invoke(entity: LocalNotificationEntity) = entity.id ?: StringLookup.lookup(15587)
}
