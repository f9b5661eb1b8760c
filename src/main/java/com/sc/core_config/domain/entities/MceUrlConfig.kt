/*
 * Serializable named set of base, API and web URLs.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
public data class MceUrlConfig(
  val name: String,
  val baseUrl: String,
  val apiUrl: String,
  val webUrl: String
)
