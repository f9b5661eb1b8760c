/*
 * Holds a policy's number, status and start and expiry dates, all nullable.
 */
package com.sc.core_model.entities

data class PolicyInformationEntity(
    val policyNumber: String?,
    val policyStatus: String?,
    val policyStartDate: String?,
    val policyExpiryDate: String?
)
