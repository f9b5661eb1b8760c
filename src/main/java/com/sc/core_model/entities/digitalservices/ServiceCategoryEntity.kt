/*
 * Serializable model of one digital-services category entry, carrying display and navigation
 * strings.
 */
package com.sc.core_model.entities.digitalservices

import kotlinx.serialization.Serializable

/**
 * Only title, icon, link and params lack defaults; the other fields are optional.
 */
@Serializable
data class ServiceCategoryEntity(
    val title: String,
    val icon: String,
    val link: String,
    val params: String,
    val description: String? = null,
    val rightIcon: String? = null,
    val needShowRightIcon: Boolean = true,
    val filter: FilterServiceEntity? = null
)
