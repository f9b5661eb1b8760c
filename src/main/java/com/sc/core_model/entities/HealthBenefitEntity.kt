/*
 * Groups nullable health benefits for self, partner and child, all of one type.
 */
package com.sc.core_model.entities

data class HealthBenefitEntity(
    val myBenefit: IndividualHealthBenefitEntity?,
    val partnerBenefit: IndividualHealthBenefitEntity?,
    val childBenefit: IndividualHealthBenefitEntity?
)
