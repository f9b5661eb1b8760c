/*
 * Serializable value holding one boolean, enabled, for kotlinx.serialization.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class WelcomeDiff(
    val enabled: Boolean
)
