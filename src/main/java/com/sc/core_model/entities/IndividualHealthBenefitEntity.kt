/*
 * Holds optional plan and add-on benefit lists and reports whether any beneficiary may be shown.
 */
package com.sc.core_model.entities

data class IndividualHealthBenefitEntity(
    val planBenefits: List<PlanBenefitsEntity>?,
    val otherAddOnBenefits: List<OtherAddOnBenefitEntity>?,
) {
    // Only false when both lists are present and empty.
    fun checkIsBeneficiaryAvailable(): Boolean {
        // A null list makes ?.isEmpty() yield null, which is not true, so a missing list counts as
        // available.
        return planBenefits?.isEmpty() != true || otherAddOnBenefits?.isEmpty() != true
    }
}
