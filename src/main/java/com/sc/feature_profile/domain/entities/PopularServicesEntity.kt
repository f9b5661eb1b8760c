/*
 * Serializable wrapper for an optional PopularServicesResponse, which falls back to null when the
 * field is absent.
 */
package com.sc.feature_profile.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class PopularServicesEntity (

  val popularServices: PopularServicesResponse? = null

)
