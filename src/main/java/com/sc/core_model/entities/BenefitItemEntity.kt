/*
 * A serializable benefit entry whose title, icon and link strings are all required.
 */
package com.sc.core_model.entities

import kotlinx.serialization.Serializable

@Serializable
data class BenefitItemEntity(
    val title: String,
    val icon: String,
    val link: String
)
