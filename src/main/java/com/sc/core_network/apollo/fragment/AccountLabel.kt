/*
 * Holds a code, name and value for an account label, all non-null, with FIELDS listing three
 * descriptors in that order.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import crypto.StringLookup

data class AccountLabel(
    val code: String,
    val name: String,
    val value: String
) {
    /**
     * Builds the text by placing looked-up separators before, between and after the three values.
     */
    override fun toString(): String =
        StringLookup.lookup(17007) + code + StringLookup.lookup(17008) + name +
            StringLookup.lookup(17009) + value + StringLookup.lookup(17010)

    companion object {
        val FIELDS = arrayOf(
            ResponseField.forString(StringLookup.lookup(17004), StringLookup.lookup(17004), null, false, null),
            ResponseField.forString(StringLookup.lookup(17005), StringLookup.lookup(17005), null, false, null),
            ResponseField.forString(StringLookup.lookup(17006), StringLookup.lookup(17006), null, false, null)
        )
    }
}
