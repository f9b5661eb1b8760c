/*
 * Serializable wrapper for an optional SubPayload; toString places it between two looked-up string
 * fragments.
 */
package com.sc.entities

import kotlinx.serialization.Serializable
import strings.StringLookup

@Serializable
data class CampaignNotificationPayloadEntity(val subPayload: SubPayload?) {
    override fun toString(): String = StringLookup.get(16092) + subPayload + StringLookup.get(16093)
}
