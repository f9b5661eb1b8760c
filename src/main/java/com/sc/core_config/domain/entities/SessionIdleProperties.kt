/*
 * Serializable data class holding idle-session settings: an on/off flag, warning and logout texts,
 * and four whole-second timing values.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

/**
 * Decoding fails when any field is missing, because none has a default.
 */
@Serializable
data class SessionIdleProperties(
    val warningTitle: String,
    val warningMessage: String,
    val enabled: Boolean,
    val logoutTitle: String,
    val logoutMessage: String,
    val idleTimeoutSeconds: Int,
    val warningLeadSeconds: Int,
    val pollIntervalSeconds: Int,
    val graceSeconds: Int
)
