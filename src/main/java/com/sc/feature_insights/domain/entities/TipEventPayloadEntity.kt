/*
 * Wraps one serializable payload string whose equality and hash depend only on the payload.
 */
package com.sc.feature_insights.domain.entities

import strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable
class TipEventPayloadEntity(
    val payload: String
) {
    override fun toString(): String
        = StringLookup.get(48566) + payload + StringLookup.get(48567)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TipEventPayloadEntity) return false

        if (payload != other.payload) return false
        return true
    }

    /**
     * Hashes the payload alone, matching equals, so equal instances hash alike.
     */
    override fun hashCode(): Int
        = payload.hashCode()
}
