/*
 * Holds one balance summary line of account code and name, status, currency, amount and an
 * optional detail, with a toString made from looked-up strings and a companion response-field
 * array with one entry per property.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import com.sc.core_network.apollo.type.BalanceStatus
import crypto.StringLookup

// Balance Summary Fields Fragment
data class BalanceSummaryFields(
    val accountCode: String,
    val accountName: String,
    val status: BalanceStatus,
    val currency: String,
    val detail: String?,
    val amount: String
) {
    /**
     * status is concatenated through its own toString, and a null detail shows as the text null.
     */
    override fun toString(): String =
        StringLookup.lookup(16720) + accountCode + StringLookup.lookup(16721) + accountName +
            StringLookup.lookup(16722) + status + StringLookup.lookup(16723) + currency +
            StringLookup.lookup(16724) + detail + StringLookup.lookup(16725) + amount + StringLookup.lookup(16726)

    companion object {
        // The third entry, at the BalanceStatus property's position, comes from b_2.d instead of
        // b_2.i, and only the fifth, at detail's position, is flagged true.
        @JvmField
        val fields: Array<ResponseField> = arrayOf(
            StringLookup.lookup(16713).let { ResponseField.forString(it, it, null, false, null) },
            StringLookup.lookup(16714).let { ResponseField.forString(it, it, null, false, null) },
            StringLookup.lookup(16715).let { ResponseField.forEnum(it, it, null, false, null) },
            StringLookup.lookup(16716).let { ResponseField.forString(it, it, null, false, null) },
            StringLookup.lookup(16717).let { ResponseField.forString(it, it, null, true, null) },
            StringLookup.lookup(16718).let { ResponseField.forString(it, it, null, false, null) }
        )
    }
}
