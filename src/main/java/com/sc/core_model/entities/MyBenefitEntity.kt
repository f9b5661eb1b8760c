/*
 * Groups a policy's benefit lists and builds toString by placing looked-up text pieces between the
 * default string forms of the three lists. A null list prints as null.
 */
package com.sc.core_model.entities

import crypto.StringLookup

data class MyBenefitEntity(
    val planBenefits: List<PlanBenefitsEntity>?,
    val personalLiability: List<PlanBenefitsEntity>?,
    val otherAddOnBenefits: List<OtherAddOnBenefitEntity>?
) {
    override fun toString(): String {
        return StringLookup.lookup(15933) +
                planBenefits + StringLookup.lookup(15934) +
                personalLiability + StringLookup.lookup(15935) +
                otherAddOnBenefits +
                StringLookup.lookup(15936)
    }
}
