/*
 * Holds an account's id, branch code and type, built from a ResponseReader by reading the three
 * FIELDS entries in order.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.ResponseReader
import com.apollographql.apollo.api.ResponseField
import crypto.StringLookup

data class AccountIdentity(
    val accountId: String,
    val branchCode: String,
    val accountType: String
) {
    override fun toString(): String =
        StringLookup.lookup(14036) + accountId + StringLookup.lookup(14037) + branchCode +
            StringLookup.lookup(14038) + accountType + StringLookup.lookup(14039)

    companion object {
        val FIELDS = arrayOf(
            ResponseField.b_2.i(StringLookup.lookup(14033), StringLookup.lookup(14033), false),
            ResponseField.b_2.i(StringLookup.lookup(14034), StringLookup.lookup(14034), false),
            ResponseField.b_2.i(StringLookup.lookup(14035), StringLookup.lookup(14035), false)
        )

        // Lets AccountIdentity(reader) be called like a constructor. Each !! throws
        // NullPointerException when the reader returns null for a field, so all three fields must
        // be present.
        operator fun invoke(reader: ResponseReader) = AccountIdentity(
            accountId = reader.readString(FIELDS[0])!!,
            branchCode = reader.readString(FIELDS[1])!!,
            accountType = reader.readString(FIELDS[2])!!
        )
    }
}
