/*
 * Serializable record wrapping one enabled flag, which has no default and so is required when
 * decoding.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class SessionIdleDiff(val enabled: Boolean)
