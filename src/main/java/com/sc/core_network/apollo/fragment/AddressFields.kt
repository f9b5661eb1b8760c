/*
 * Holds a postal address of five required strings, printed by a toString that interleaves
 * looked-up strings with street, city, state, postalCode and country, and described by a
 * five-entry companion array of Apollo response fields.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import crypto.StringLookup

data class AddressFields(
    val street: String,
    val city: String,
    val state: String,
    val postalCode: String,
    val country: String
) {
    override fun toString(): String =
        StringLookup.lookup(13775) + street + StringLookup.lookup(13776) + city + StringLookup.lookup(13777) +
            state + StringLookup.lookup(13778) + postalCode + StringLookup.lookup(13779) + country +
            StringLookup.lookup(13780)

    companion object {
        // Every entry passes false, in line with none of the five properties being nullable;
        // @JvmField exposes the array as a static field for Java.
        @JvmField
        val fields: Array<ResponseField> = arrayOf(
            StringLookup.lookup(13770).let { ResponseField.forString(it, it, null, false, null) },
            StringLookup.lookup(13771).let { ResponseField.forString(it, it, null, false, null) },
            StringLookup.lookup(13772).let { ResponseField.forString(it, it, null, false, null) },
            StringLookup.lookup(13773).let { ResponseField.forString(it, it, null, false, null) },
            StringLookup.lookup(13774).let { ResponseField.forString(it, it, null, false, null) }
        )
    }
}
