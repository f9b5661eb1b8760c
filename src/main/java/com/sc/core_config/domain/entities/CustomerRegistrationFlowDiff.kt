/*
 * Serializable holder of a single required flag saying whether this registration-flow setting is
 * enabled.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class CustomerRegistrationFlowDiff(
    val enabled: Boolean
)
