/*
 * Holds one profile entry of three required strings and an optional description, with a toString
 * that splices each value between looked-up strings and a companion array of Apollo response
 * fields for the four properties.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import crypto.StringLookup

data class ProfileFields(
    val typeName: String,
    val label: String,
    val description: String?,
    val value: String
) {
    /**
     * A null description is concatenated as the text null, because String plus a null reference
     * yields that word.
     */
    override fun toString(): String =
        StringLookup.lookup(16905) + typeName + StringLookup.lookup(16906) + label + StringLookup.lookup(16907) +
            description + StringLookup.lookup(16908) + value + StringLookup.lookup(16909)

    companion object {
        // Only the third entry is flagged true, at the position of description, the single
        // nullable property.
        @JvmField
        val fields: Array<ResponseField> = arrayOf(
            StringLookup.lookup(16901).let { ResponseField.forString(it, it, null, false, null) },
            StringLookup.lookup(16902).let { ResponseField.forString(it, it, null, false, null) },
            StringLookup.lookup(16903).let { ResponseField.forString(it, it, null, true, null) },
            StringLookup.lookup(16904).let { ResponseField.forString(it, it, null, false, null) }
        )
    }
}
