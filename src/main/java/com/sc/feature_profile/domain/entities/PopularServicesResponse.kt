/*
 * Serializable wrapper whose single field carries a popular-services section.
 */
package com.sc.feature_profile.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class PopularServicesResponse(val section: PopularServicesSectionEntity)
