/*
 * Serializable data holding a section's title, optional icon, subcategory list and right-link
 * button text.
 */
package com.sc.core_model.entities.digitalservices

import eqwhbtf.an_2
import kotlinx.serialization.Serializable

/**
 * If input omits rightLinkBtnText, deserialization uses the default returned by an_2.a(37816).
 */
@Serializable
data class PopularServicesSectionEntity(
    val title: String,
    val icon: String?,
    val subCategories: List<ServiceCategoryEntity>,
    val rightLinkBtnText: String = an_2.a(37816)
)
