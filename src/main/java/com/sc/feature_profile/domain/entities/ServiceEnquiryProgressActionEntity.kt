/*
 * Serializable value for an action within enquiry progress, holding a code, label, message and a
 * list of detail strings.
 */
package com.sc.feature_profile.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class ServiceEnquiryProgressActionEntity(
    val actionCode: String,
    val actionDetails: List<String>,
    val actionLabel: String,
    val actionMessage: String
)
