/*
 * Serializable record with a single loggedOut flag, required in input since it has no default.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class LogoutDiff(
    val loggedOut: Boolean,
)
