/*
 * Serializable menu entry holding its title, icon, route, sort order, enabled flag, optional deep
 * link and tags.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class MenuConfiguration(
    val menuId: String,
    val title: String,
    val enabled: Boolean,
    val route: String,
    val order: Int,
    val deepLink: DeepLinkConfig?,
    val iconName: String,
    val tags: Set<String>?
)
