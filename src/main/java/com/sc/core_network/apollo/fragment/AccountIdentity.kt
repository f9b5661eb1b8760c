/*
 * Holds an account's id, branch code and type, built from a ResponseReader by reading the three
 * FIELDS entries in order.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import crypto.StringLookup
import com.apollographql.apollo.api.internal.ResponseReader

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
            ResponseField.forString(StringLookup.lookup(14033), StringLookup.lookup(14033), null, false, null),
            ResponseField.forString(StringLookup.lookup(14034), StringLookup.lookup(14034), null, false, null),
            ResponseField.forString(StringLookup.lookup(14035), StringLookup.lookup(14035), null, false, null)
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
