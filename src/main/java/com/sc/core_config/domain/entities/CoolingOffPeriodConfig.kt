/*
 * Serializable wrapper holding cooling-off properties, whose toString sets them between two
 * looked-up text fragments.
 */
package com.sc.core_config.domain.entities

import crypto.StringLookup

import kotlinx.serialization.Serializable

@Serializable
data class CoolingOffPeriodConfig(
    val properties: CoolingOffPeriodProperties,
) {
    override fun toString(): String = StringLookup.get(16757) + properties + StringLookup.get(16758)
}
