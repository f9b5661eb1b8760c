/*
 * A parcelable merchant type that reuses its id and name as the selection id and display text,
 * with toString wrapping both in looked-up delimiters.
 */
package com.sc.feature_payments.add_payee.bill.data

import app.format2.StatementFormatter
import kotlinx.parcelize.Parcelize
import strings.StringLookup

@Parcelize
data class MerchantType(val merchantTypeId: String, val merchantTypeName: String) : SelectionItem(merchantTypeId, merchantTypeName) {
    override fun toString(): String =
        StatementFormatter.concat(
            StringLookup.lookup(32406),
            merchantTypeId,
            StringLookup.lookup(32407),
            merchantTypeName,
            StringLookup.lookup(32408)
        )
}
