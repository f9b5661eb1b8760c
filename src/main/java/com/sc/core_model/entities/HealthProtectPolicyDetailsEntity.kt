/*
 * Holds nullable policy details for self, partner and children, all sharing the
 * MyPolicyDetailsEntity type.
 */
package com.sc.core_model.entities

data class HealthProtectPolicyDetailsEntity(
    val myPolicyDetails: MyPolicyDetailsEntity?,
    val myPartnerPolicyDetails: MyPolicyDetailsEntity?,
    val myChildrenPolicyDetails: MyPolicyDetailsEntity?
)
