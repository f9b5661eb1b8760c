/*
 * Serializable record of one service enquiry, with its reference, dates, escalation flag, progress
 * overview and optional remarks.
 */
package com.sc.feature_profile.domain.entities

import kotlinx.serialization.Serializable

/**
 * No field has a default value, so every key must be present when this is decoded with the default
 * JSON settings.
 */
@Serializable
data class ServiceEnquiryEntity(
    val referenceNumber: String,
    val serviceType: String,
    val title: String,
    val details: String,
    val createdDate: String,
    val isEscalated: Boolean,
    val progressOverview: ServiceEnquiryProgressOverview,
    val remarks: String?,
)
