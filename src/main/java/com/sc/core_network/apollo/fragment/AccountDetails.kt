/*
 * Holds an account's identifying and display values, with FIELDS listing one response field
 * descriptor per property in constructor order.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import com.sc.core_network.apollo.type.BalanceStatus
import crypto.StringLookup

/**
 * Only nickname and alias may be null; every other property, including the BalanceStatus, is
 * always present.
 */
data class AccountDetails(
    val accountId: String,
    val branchCode: String,
    val accountStatus: BalanceStatus,
    val accountName: String,
    val nickname: String?,
    val alias: String?,
    val currency: String
)
{
        /**
         * Each property is printed between looked-up text. A null nickname or alias appears as the
         * text null, and accountStatus is printed through its own toString.
         */
        override fun toString(): String =
            StringLookup.lookup(13806) + accountId + StringLookup.lookup(13807) + branchCode +
                StringLookup.lookup(13808) + accountStatus + StringLookup.lookup(13809) + accountName +
                StringLookup.lookup(13810) + nickname + StringLookup.lookup(13811) + alias +
                StringLookup.lookup(13812) + currency + StringLookup.lookup(13813)

        companion object {
            // The third entry uses d, like the status entry in BalanceSummary.FIELDS, and the
            // boolean is true only at the nickname and alias positions.
            val FIELDS = arrayOf(
                ResponseField.forString(StringLookup.lookup(13798), StringLookup.lookup(13798), null, false, null),
                ResponseField.forString(StringLookup.lookup(13799), StringLookup.lookup(13799), null, false, null),
                ResponseField.forEnum(StringLookup.lookup(13800), StringLookup.lookup(13800), null, false, null),
                ResponseField.forString(StringLookup.lookup(13801), StringLookup.lookup(13801), null, false, null),
                ResponseField.forString(StringLookup.lookup(13802), StringLookup.lookup(13802), null, true, null),
                ResponseField.forString(StringLookup.lookup(13803), StringLookup.lookup(13803), null, true, null),
                ResponseField.forString(StringLookup.lookup(13804), StringLookup.lookup(13804), null, false, null)
            )
        }
}
