/*
 * Carries one life policy's details as nullable values, with dates and the term as plain strings
 * and amounts as MoneyEntity. equals, hashCode and toString are written by hand over all sixteen
 * fields in declaration order, so any added field must appear in all three. MoneyEntity's own
 * equals, hashCode and toString decide how amounts compare and print.
 */
package com.sc.core_model.entities

import crypto.StringLookup

data class LifePolicyDetailsEntity(
    val provider: String?,
    val productName: String?,
    val policyNumber: String?,
    val policyExpiryDate: String?,
    val totalPremiumPaid: com.sc.core_model.entities.MoneyEntity?,
    val policyStartDate: String?,
    val paymentDueAmount: com.sc.core_model.entities.MoneyEntity?,
    val paymentDueDate: String?,
    val insurerName: String?,
    val policyTerm: String?,
    val sumAssured: com.sc.core_model.entities.MoneyEntity?,
    val paymentLastPremiumPaid: com.sc.core_model.entities.MoneyEntity?,
    val paymentLastPremiumPaidDate: String?,
    val policyMaturityDate: String?,
    val policyStatus: String?,
    val recordAsOff: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LifePolicyDetailsEntity) return false
        if (provider != other.provider) return false
        if (productName != other.productName) return false
        if (policyNumber != other.policyNumber) return false
        if (policyExpiryDate != other.policyExpiryDate) return false
        // The amount comparisons call MoneyEntity.equals, so two separately built amounts match
        // only if that class compares by value.
        if (totalPremiumPaid != other.totalPremiumPaid) return false
        if (policyStartDate != other.policyStartDate) return false
        if (paymentDueAmount != other.paymentDueAmount) return false
        if (paymentDueDate != other.paymentDueDate) return false
        if (insurerName != other.insurerName) return false
        if (policyTerm != other.policyTerm) return false
        if (sumAssured != other.sumAssured) return false
        if (paymentLastPremiumPaid != other.paymentLastPremiumPaid) return false
        if (paymentLastPremiumPaidDate != other.paymentLastPremiumPaidDate) return false
        if (policyMaturityDate != other.policyMaturityDate) return false
        if (policyStatus != other.policyStatus) return false
        if (recordAsOff != other.recordAsOff) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next field's hash, with null counting as 0. With
        // every field null the result is 0, and Int overflow simply wraps.
        var result = provider.hashCode()
        result = 31 * result + productName.hashCode()
        result = 31 * result + policyNumber.hashCode()
        result = 31 * result + policyExpiryDate.hashCode()
        result = 31 * result + totalPremiumPaid.hashCode()
        result = 31 * result + policyStartDate.hashCode()
        result = 31 * result + paymentDueAmount.hashCode()
        result = 31 * result + paymentDueDate.hashCode()
        result = 31 * result + insurerName.hashCode()
        result = 31 * result + policyTerm.hashCode()
        result = 31 * result + sumAssured.hashCode()
        result = 31 * result + paymentLastPremiumPaid.hashCode()
        result = 31 * result + paymentLastPremiumPaidDate.hashCode()
        result = 31 * result + policyMaturityDate.hashCode()
        result = 31 * result + policyStatus.hashCode()
        result = 31 * result + recordAsOff.hashCode()
        return result
    }

    override fun toString(): String {
        // Text is built in declaration order. Separator pieces come from StringLookup with ids
        // 11009 to 11025: one before the first field and one after each field. So each id always
        // sits between the same two fields.
        val builder = StringBuilder(StringLookup.get(11009)).append(provider).append(StringLookup.get(11010)).append(productName).append(StringLookup.get(11011))
        builder.append(policyNumber).append(StringLookup.get(11012)).append(policyExpiryDate).append(StringLookup.get(11013))
        // Amounts are added one piece at a time through builder.append. String fields are added in
        // pairs, with their separators, in one chain.
        builder.append(totalPremiumPaid)
        builder.append(StringLookup.get(11014))
        builder.append(policyStartDate)
        builder.append(StringLookup.get(11015))
        builder.append(paymentDueAmount)
        builder.append(StringLookup.get(11016))
        builder.append(paymentDueDate)
        builder.append(StringLookup.get(11017))
        builder.append(insurerName).append(StringLookup.get(11018)).append(policyTerm).append(StringLookup.get(11019))
        builder.append(sumAssured)
        builder.append(StringLookup.get(11020))
        builder.append(paymentLastPremiumPaid)
        builder.append(StringLookup.get(11021))
        builder.append(paymentLastPremiumPaidDate).append(StringLookup.get(11022)).append(policyMaturityDate).append(StringLookup.get(11023))
        // The last two fields and the closing piece end the text.
        return builder.append(policyStatus).append(StringLookup.get(11024)).append(recordAsOff).append(StringLookup.get(11025)).toString()
    }
}
