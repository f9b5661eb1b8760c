/*
 * Wraps a value of any type with a nullable enabled flag that defaults to true when absent.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class FeatureConfig<T>(
    val value: T,
    val enabled: Boolean? = true,
)
