/*
 * Serializable wrapper for a single visible flag, which decoded input must always supply.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class ShowAssetBarChart(val visible: Boolean)
