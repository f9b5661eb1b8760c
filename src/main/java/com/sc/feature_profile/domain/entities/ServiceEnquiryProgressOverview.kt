/*
 * Serializable pairing of enquiry progress entries with an optional, nullable note.
 */
package com.sc.feature_profile.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class ServiceEnquiryProgressOverview(
    val progressEntries: List<ServiceEnquiryProgressEntity>,
    val note: String?
)
