/*
 * Holds one notification's fields, all nullable; since it is Serializable, a non-null Payload must
 * also serialize.
 */
package com.sc.core_model.entities

import java.io.Serializable

data class ScData(
    val topic: String?,
    val title: String?,
    val notificationId: String?,
    val showInInbox: String?,
    val timestamp: String?,
    val li: String?,
    val ri: String?,
    val payload: Payload?,
    val txRefNum: String?
): Serializable
