/*
 * Holds a required code and optional name and title, with descriptors in FIELDS and a map function
 * that reads all three back through those descriptors.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import crypto.StringLookup
import apollo.reader.l_2

data class OptionalFields (
    val code: String,
    val name: String?,
    val title: String?
) {

    companion object {
        val FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.b_2.i(StringLookup.decode(21899), StringLookup.decode(21899), false),
            ResponseField.b_2.i(StringLookup.decode(21900), StringLookup.decode(21900), true),
            ResponseField.b_2.i(StringLookup.decode(21901), StringLookup.decode(21901), true),
        )

        /**
         * The !! makes a null code throw NullPointerException, while a null name or title passes
         * through unchanged.
         */
        fun map (reader: l_2): OptionalFields = OptionalFields(
            code = reader.f(FIELDS[0])!!,
            name = reader.f(FIELDS[1]),
            title = reader.f(FIELDS[2])
        )
    }
}
