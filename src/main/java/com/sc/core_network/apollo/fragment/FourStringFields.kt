/*
 * Holds four non-null strings and a four-entry response-field array describing them, with all
 * names taken from StringLookup when the companion is initialized.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import crypto.StringLookup

data class FourStringFields(val first: String,
                            val second: String,
                            val third: String,
                            val fourth: String) {

    /**
     * Replaces the default data-class text by interleaving five lookup strings with the four
     * values in declaration order.
     */
    override fun toString(): String =
            StringLookup.get(37541) + first + StringLookup.get(37542) + second + StringLookup.get(37543) +
                    third + StringLookup.get(37544) + fourth + StringLookup.get(37545)

    companion object {
        // Each entry passes the same lookup result as both name arguments, along with false, so
        // the two names of a field always match.
        val responseFields = arrayOf(
                StringLookup.get(37537).let { ResponseField.forString(it, it, null, false, null) },
                StringLookup.get(37538).let { ResponseField.forString(it, it, null, false, null) },
                StringLookup.get(37539).let { ResponseField.forString(it, it, null, false, null) },
                StringLookup.get(37540).let { ResponseField.forString(it, it, null, false, null) }
        )
    }
}
