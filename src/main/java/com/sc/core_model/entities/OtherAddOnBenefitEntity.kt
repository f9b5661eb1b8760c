/*
 * Pairs an add-on benefit name with its optional list of benefit details.
 */
package com.sc.core_model.entities

data class OtherAddOnBenefitEntity (
    val name: String?,
    val benefitDetails: List<BenefitDetailsEntity>?
)
