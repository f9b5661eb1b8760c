/*
 * Holds one insurance policy's details as optional fields, with amounts as MoneyEntity and dates
 * as DateEntity, and turns them into a single text. Any field can be null, so callers must handle
 * a missing value.
 */
package com.sc.core_model.entities

import crypto.StringLookup

/**
 * As a data class, equals and hashCode are generated over all fifteen properties, so two instances
 * match only when every field matches.
 */
data class InsuranceDetailsEntity(
    val productName: String?,
    val policyNumber: String?,
    val totalPremiumPaid: MoneyEntity?,
    val policyStartDate:DateEntity?,
    val paymentDueAmount: MoneyEntity?,
    val paymentDueDate:DateEntity?,
    val insurerName: String?,
    val policyTerm: String?,
    val nominalAmount: String?,
    val sumAssured: MoneyEntity?,
    val paymentLastPremiumPaid: MoneyEntity?,
    val paymentLastPremiumPaidDate: DateEntity?,
    val policyMaturityDate:DateEntity?,
    val policyStatus: String?,
    val recordAsOff:DateEntity?
){
    override fun toString(): String {
        // Alternates StringLookup fragments with each property in declaration order. A null
        // property appears as the text null, and nested entities add their own toString output.
        return StringLookup.get(38852) + productName +
            StringLookup.get(38853) + policyNumber +
            StringLookup.get(38854) + totalPremiumPaid +
            StringLookup.get(38855) + policyStartDate +
            StringLookup.get(38856) + paymentDueAmount +
            StringLookup.get(38857) + paymentDueDate +
            StringLookup.get(38858) + insurerName +
            StringLookup.get(38859) + policyTerm +
            StringLookup.get(38860) + nominalAmount +
            StringLookup.get(38861) + sumAssured +
            StringLookup.get(38862) + paymentLastPremiumPaid +
            StringLookup.get(38863) + paymentLastPremiumPaidDate +
            StringLookup.get(38864) + policyMaturityDate +
            StringLookup.get(38865) + policyStatus +
            StringLookup.get(38866) + recordAsOff +
            StringLookup.get(38867)
    }
}
