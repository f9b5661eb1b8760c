/*
 * Holds a decoded services section: a required title, a nullable subtitle and two category lists
 * declared as var, so holders can swap the lists after decoding, and an optional icon.
 */
package com.sc.feature_profile.domain.entities

import com.sc.core_model.entities.digitalservices.ServiceCategoryEntity
import crypto.StringLookup
import kotlinx.serialization.Serializable

@Serializable
data class PopularServicesSectionEntity(
    val title: String,
    val subtitle: String?,
    var serviceCategories: List<ServiceCategoryEntity>?,
    var featuredCategories: List<ServiceCategoryEntity>? = null,
    /** The section's icon name, which the hub's header shows when the answer gives one. */
    val icon: String? = null,
) {
    /**
     * Joins field values between StringLookup fragments; null fields print as null.
     */
    override fun toString(): String =
        StringLookup.get(34624) + title + StringLookup.get(34625) + subtitle + StringLookup.get(34626) +
            serviceCategories + StringLookup.get(34627) + featuredCategories + StringLookup.get(34628)
}
