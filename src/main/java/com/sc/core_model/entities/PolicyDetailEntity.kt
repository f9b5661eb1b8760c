/*
 * Holds one insurance policy's product, provider, classification and currency details.
 */
package com.sc.core_model.entities

/**
 * Only policyExpiryDate is non-nullable, so every instance must be built with one.
 */
data class PolicyDetailEntity(
    val categoryIcon: String?,
    val productName: String?,
    val provider: String?,
    val policyNumber: String?,
    val policyExpiryDate: String,
    val type: InsuranceType?,
    val category: InsuranceCategory?,
    val currencyCode: String?,
    val productIndex: String?,
)
