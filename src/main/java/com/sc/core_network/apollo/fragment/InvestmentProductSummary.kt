/*
 * Holds a product summary of four strings, with the response field descriptors in FIELDS listed in
 * the same order as the constructor properties.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import crypto.StringLookup

data class InvestmentProductSummary(

    val typeName: String,
    val productId: String,
    val description: String?,
    val currency: String
) {
    /**
     * Places looked-up text around each property; a null description is concatenated as the text
     * null.
     */
    override fun toString(): String =
        StringLookup.lookup(14412) + typeName + StringLookup.lookup(14413) + productId +
            StringLookup.lookup(14414) + description + StringLookup.lookup(14415) + currency +
            StringLookup.lookup(14416)

    companion object {
        // The boolean argument is true only for the third entry, the one that matches the nullable
        // description.
        val FIELDS = arrayOf(
            ResponseField.forString(StringLookup.lookup(14408), StringLookup.lookup(14408), null, false, null),
            ResponseField.forString(StringLookup.lookup(14409), StringLookup.lookup(14409), null, false, null),
            ResponseField.forString(StringLookup.lookup(14410), StringLookup.lookup(14410), null, true, null),
            ResponseField.forString(StringLookup.lookup(14411), StringLookup.lookup(14411), null, false, null)
        )
    }
}
