/*
 * Serializable holder of one enabled flag, which is decoded as true when the field is absent.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class DiscoverDiff(
    val enabled : Boolean = true,
)
