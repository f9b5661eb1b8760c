/*
 * Serializable header entry pairing a name and value with prefix, suffix and separator text.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class HeaderConfig(
    val name: String,
    val value: String,
    val prefix: String,
    val suffix: String,
    val separator: String,
)
