/*
 * Serializable deeplink mapping: routes keyed by link, each with its query-parameter mappings, and
 * replacement texts keyed by parameter name.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class DeeplinkMappingEntity(
    val routerMappings: Map<String, DeeplinkRouterMapping>?,
    val stringMappings: Map<String, String>? = null,
)

@Serializable
data class DeeplinkRouterMapping(
    val route: String,
    val mappings: List<Map<String, String>> = emptyList(),
)
