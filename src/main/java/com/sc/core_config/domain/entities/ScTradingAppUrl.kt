/*
 * Wraps one URL string, serialized as an object with a url field.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class ScTradingAppUrl(
    val url: String
)
