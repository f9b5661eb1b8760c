/*
 * Serializable event record; feedback and target default to null, and only target can be
 * reassigned later.
 */
package com.sc.core_model.entities

@kotlinx.serialization.Serializable
data class TrackEventPayloadEntity(
    val category: String,
    val source: String,
    val action: String,
    val label: String,
    val custom: String?,
    val feedback: FeedbackEventEntity? = null,
    var target: String? = null,
)
