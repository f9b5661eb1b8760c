/*
 * Pairs a language value with its URL for serialized configuration.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class UrlByLang(
    val language: String,
    val url: String
)
