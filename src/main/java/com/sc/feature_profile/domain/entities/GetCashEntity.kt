/*
 * Immutable holder of four texts, encoded by kotlinx.serialization with property names as keys.
 */
package com.sc.feature_profile.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class GetCashEntity(
    val firstText: String,
    val secondText: String,
    val thirdText: String,
    val fourthText: String,
)
