/*
 * A parcelable merchant with its bill types, shown in selection lists by name only.
 */
package com.sc.feature_payments.add_payee.bill.data

import kotlinx.parcelize.Parcelize
import strings.StringLookup
import text.StringBuilderFactory

@Parcelize
data class Merchant(
    val merchantId: String,
    val merchantName: String,
    val billTypes: List<BillType>,
    val merchantCode: String
) : SelectionItem(merchantId, merchantName) {
    /**
     * Returns true only when merchantCode equals one of two looked-up codes.
     */
    fun isEIPO() =
        merchantCode == StringLookup.lookup(16046) || merchantCode == StringLookup.lookup(16047)

    /**
     * The whole billTypes list is appended as one value between looked-up delimiters, followed by
     * merchantCode.
     */
    override fun toString(): String =
        StringBuilderFactory.create(
            StringLookup.lookup(16048),
            merchantId,
            StringLookup.lookup(16049),
            merchantName,
            StringLookup.lookup(16050)
        )
            .append(billTypes)
            .append(StringLookup.lookup(16051))
            .append(merchantCode)
            .append(StringLookup.lookup(16052))
            .toString()
}
