/*
 * Serializable enquiry progress record with reference, status and title; action is nullable and
 * nests the action entity when present.
 */
package com.sc.feature_profile.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class ServiceEnquiryProgressEntity(
    val reference: String,
    val status: String,
    val title: String,
    val action: ServiceEnquiryProgressActionEntity?
)
