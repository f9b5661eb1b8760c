/*
 * Serializable pairing of a target string and a NotificationPayload; both are required and
 * non-null.
 */
package com.sc.core_model.entities

import crypto.StringLookup
import java.io.Serializable

data class FCMNotificationEntity(
    val to: String,
    val data: NotificationPayload
): Serializable {

    /**
     * Places both values between looked-up fragments; data contributes its own toString output.
     */
    override fun toString(): String {
        return StringLookup.lookup(18923) + to +
                StringLookup.lookup(18924) + data +
                StringLookup.lookup(18925)
    }
}
