/*
 * Holds a single serializable on/off flag, with no default value.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class AdobeCampaignDiff(
    val enabled: Boolean,
)
