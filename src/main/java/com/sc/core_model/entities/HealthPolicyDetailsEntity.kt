/*
 * Bundles required policy information with nullable premium details, insurer name, health benefits
 * and per-member policy details.
 */
package com.sc.core_model.entities

data class HealthPolicyDetailsEntity(
    val policyInformation: PolicyInformationEntity,
    val premiumDetails: PremiumDetailsEntity?,
    val insurerName: String?,
    val healthBenefit: HealthBenefitEntity?,
    val healthPolicyDetails: HealthProtectPolicyDetailsEntity?,
)
