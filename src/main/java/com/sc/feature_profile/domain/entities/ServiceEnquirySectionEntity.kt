/*
 * Serializable titled, described section carrying a sort order, a nullable enquiry list and a
 * nullable itemCount.
 */
package com.sc.feature_profile.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class ServiceEnquirySectionEntity(
    val title: String,
    val description: String,
    val enquiries: List<ServiceEnquiryEntity>?,
    val sortOrder: Int,
    val itemCount: Int?
)
