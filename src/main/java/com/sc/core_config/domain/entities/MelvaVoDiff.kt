/*
 * Serializable single enabled flag; having no default, it must be present when decoded.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class MelvaVoDiff(
    val enabled: Boolean,
)
