/*
 * Serializable content for a forced-upgrade prompt; any field missing from the input decodes as
 * null.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class ForceUpgrade(
    val title: String? = null,
    val message: String? = null,
    val url: String? = null,
    val buttonLabel: String? = null,
)
