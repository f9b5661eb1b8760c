/*
 * Groups a home policy's information, details, premium, insurer name and benefit, and any of these
 * may be null.
 */
package com.sc.core_model.entities

data class HomePolicyDetailsEntity(
    val policyInformation: PolicyInformationEntity?,
    val policyDetails: GiPolicyDetailsEntity?,
    val premiumDetails: PremiumDetailsEntity?,
    val insurerName: String?,
    val homeProtectBenefit: HomeProtectBenefitEntity?
) {
}
