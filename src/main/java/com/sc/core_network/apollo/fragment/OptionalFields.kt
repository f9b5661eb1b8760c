/*
 * Holds a required code and optional name and title, with descriptors in FIELDS and a map function
 * that reads all three back through those descriptors.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import crypto.StringLookup
import com.apollographql.apollo.api.internal.ResponseReader

data class OptionalFields (
    val code: String,
    val name: String?,
    val title: String?
) {

    companion object {
        val FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString(StringLookup.decode(21899), StringLookup.decode(21899), null, false, null),
            ResponseField.forString(StringLookup.decode(21900), StringLookup.decode(21900), null, true, null),
            ResponseField.forString(StringLookup.decode(21901), StringLookup.decode(21901), null, true, null),
        )

        /**
         * The !! makes a null code throw NullPointerException, while a null name or title passes
         * through unchanged.
         */
        fun map (reader: ResponseReader): OptionalFields = OptionalFields(
            code = reader.readString(FIELDS[0])!!,
            name = reader.readString(FIELDS[1]),
            title = reader.readString(FIELDS[2])
        )

        operator fun invoke(reader: ResponseReader): OptionalFields = map(reader)
    }
}

// The NgWealthErrorFields fragment (code, name, title) is this class under the fragment's name.
typealias NgWealthErrorFields = OptionalFields
