/*
 * Serializable holder of three texts; decoding needs every key, since none has a default.
 */
package com.sc.feature_profile.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class LocateBranchEntity(
    val firstText: String,
    val secondText: String,
    val thirdText: String,
)
