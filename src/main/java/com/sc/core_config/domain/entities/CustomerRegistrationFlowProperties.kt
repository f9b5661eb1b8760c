/*
 * Serializable registration-flow settings; tncRequired falls back to false when the input omits
 * it.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class CustomerRegistrationFlowProperties(
    val tncUrl: TNCUrl,
    val tncRequired: Boolean = false,
)
