/*
 * Carries the platform name, version and conversation id; only session_id is nullable.
 */
package com.sc.core_model.entities

data class PlatformData (
    val name: String,
    val conversation_id: String,
    val session_id: String?,
    val version: String
)
