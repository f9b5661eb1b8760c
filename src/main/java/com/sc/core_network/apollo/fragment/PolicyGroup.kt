/*
 * Models a titled group of optional policy items, each pairing a label with a wrapper around
 * PolicyDetails, and gives every level a toString built from looked-up strings plus a companion
 * array of Apollo response fields. PolicyGroupMarshaller reads the outer array by index, so its
 * order must stay title first, then items.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import crypto.StringLookup

data class PolicyGroup(
    val title: String,
    val items: List<PolicyItem>?
) {
    /**
     * items is rendered through the list's own toString, which nests each PolicyItem's toString,
     * and a null list prints as null.
     */
    override fun toString(): String =
        StringLookup.lookup(16133) + title + StringLookup.lookup(16134) + items + StringLookup.lookup(16135)

    companion object {
        @JvmField
        val fields: Array<ResponseField> = arrayOf(
            StringLookup.lookup(16131).let {
                ResponseField.forString(it, it, null, false, null)
            },
            StringLookup.lookup(16132).let {
                // The trailing true matches items being the nullable property, unlike the false
                // passed for title.
                ResponseField.forList(it, it, null, true, null)
            }
        )
    }

    data class PolicyItem(
        val label: String,
        val details: PolicyDetailsFragment
    ) {
        /**
         * Printing an item also calls PolicyDetailsFragment.toString, so a whole group prints down
         * through all three levels.
         */
        override fun toString(): String =
            StringLookup.lookup(38598) + label + StringLookup.lookup(38599) + details + StringLookup.lookup(38600)

        companion object {
            // Both entries share the same response and field name
            operator fun invoke(reader: ResponseReader): PolicyItem = PolicyItem(
                reader.readString(fields[0])!!,
                PolicyDetailsFragment(reader.readFragment(PolicyDetailsFragment.fields[0]) { PolicyDetails.fromReader(it) }!!)
            )

            @JvmField
            val fields: Array<ResponseField> = StringLookup.lookup(38597).let {
                arrayOf(
                    ResponseField.forString(it, it, null, false, null),
                    ResponseField.forString(it, it, null, false, null)
                )
            }
        }

        data class PolicyDetailsFragment(
            val details: PolicyDetails
        ) {
            override fun toString(): String =
                StringLookup.lookup(32981) + details + StringLookup.lookup(32982)

            companion object {
                // Built with the ResponseField constructor directly: type FRAGMENT, two looked-up
                // names, an empty argument map, not optional and an empty condition list.
                @JvmField
                val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(StringLookup.lookup(32979),
                        StringLookup.lookup(32980),
                        emptyList()
                    )
                )
            }
        }
    }
}
