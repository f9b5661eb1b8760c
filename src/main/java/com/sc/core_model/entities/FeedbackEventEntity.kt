/*
 * Serializable feedback record whose fields are all nullable and default to null, so decoding
 * tolerates absent keys.
 */
package com.sc.core_model.entities

import kotlinx.serialization.Serializable

@Serializable
data class FeedbackEventEntity(
    val reaction: String? = null,
    val comment: String? = null,
    val request_copy: Boolean? = null,
    val latency_days: Int? = null,
    val latency_event: String? = null
)
