/*
 * Serializable dashboard settings with a menu configuration list that may be null.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class DashboardConfig(
    val menuConfigurations: List<MenuConfiguration>?
)
