/*
 * Serializable list of call target strings; a missing field decodes as an empty list.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class ClickToCallProperties(
    val targets: List<String> = emptyList()
)
