/*
 * Serializable settings holding one required visibility flag, default true.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class HomeTxnsProperties (
    @Required val visible: Boolean = true,
)
