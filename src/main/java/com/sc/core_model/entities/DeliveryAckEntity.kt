/*
 * Builds a two-entry map from a list of local notifications, holding their ids and a timestamp.
 */
package com.sc.core_model.entities

import crypto.StringLookup

data class DeliveryAckEntity(
    val notifications: List<LocalNotificationEntity>
) {
    /**
     * Each call stamps the current epoch milliseconds, as a string.
     */
    fun toMap(): Map<String, Any> =
        mapOf(
            StringLookup.lookup(48273) to notifications.map { it.id },
            StringLookup.lookup(48274) to System.currentTimeMillis().toString()
        )
}
