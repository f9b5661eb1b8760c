/*
 * Holds one event's uuid, operation and payload text, with a generated kotlinx.serialization
 * serializer.
 */
package com.sc.core_model.entities

import kotlinx.serialization.Serializable

@Serializable
data class MoneyThorEventEntity(
    val uuid: Long,
    val operation: String,
    val payload: String
)
