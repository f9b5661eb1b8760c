/*
 * A parcelable bill type whose display text joins its id and name with a looked-up separator,
 * while toString wraps both in delimiters.
 */
package com.sc.feature_payments.add_payee.bill.data

import app.format2.StatementFormatter
import kotlinx.parcelize.Parcelize
import strings.StringLookup

@Parcelize
data class BillType(
    val billTypeId: String,
    val billTypeName: String
) : SelectionItem(billTypeId, billTypeId + StringLookup.lookup(36308) + billTypeName) {
    override fun toString(): String =
        StatementFormatter.concat(StringLookup.lookup(36311), billTypeId, StringLookup.lookup(36312), billTypeName, StringLookup.lookup(36313))
}
