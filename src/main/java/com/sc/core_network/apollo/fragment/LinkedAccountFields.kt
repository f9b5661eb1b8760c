/*
 * Holds a linked account's required code and four optional text properties, printed by a toString
 * built from looked-up separators and described to Apollo by the companion's five response fields.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import crypto.StringLookup

data class LinkedAccountFields(
    val code: String,
    val name: String?,
    val title: String?,
    val subtitle: String?,
    val footer: String?
) {
    /**
     * A null name, title, subtitle or footer appears as the word null rather than being skipped.
     */
    override fun toString(): String =
        StringLookup.lookup(16704) + code + StringLookup.lookup(16705) + name + StringLookup.lookup(16706) +
            title + StringLookup.lookup(16707) + subtitle + StringLookup.lookup(16708) + footer +
            StringLookup.lookup(16709)

    companion object {
        // Only the first entry passes false, matching code as the sole non-null property;
        // @JvmField makes the array a plain static field for Java callers.
        @JvmField
        val fields: Array<ResponseField> = arrayOf(
            StringLookup.lookup(16699).let { ResponseField.forString(it, it, null, false, null) },
            StringLookup.lookup(16700).let { ResponseField.forString(it, it, null, true, null) },
            StringLookup.lookup(16701).let { ResponseField.forString(it, it, null, true, null) },
            StringLookup.lookup(16702).let { ResponseField.forString(it, it, null, true, null) },
            StringLookup.lookup(16703).let { ResponseField.forString(it, it, null, true, null) }
        )
    }
}
