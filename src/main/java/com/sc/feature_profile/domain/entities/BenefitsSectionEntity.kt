/*
 * Holds a titled section of benefit items that kotlinx.serialization can encode and decode.
 */
package com.sc.feature_profile.domain.entities

import com.sc.core_model.entities.BenefitItemEntity

import kotlinx.serialization.Serializable

import java.util.ArrayList

@Serializable
data class BenefitsSectionEntity(
    val title: String,
    val subtitle: String?,
    val items: ArrayList<BenefitItemEntity>?
)
