/*
 * Maps one response object into an Address2 by reading six values in Address2.fields order and
 * passing them straight to the constructor.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


/**
 * Reads the linked debit card fragment; the first three fields are required.
 */
object LinkedDebitCardReader: (ResponseReader) -> Address2 {
    override fun invoke(reader: ResponseReader): Address2 {
        val fields = Address2.FIELDS

        // A null at index 0, 1 or 2 throws NullPointerException here, before any later field is
        // read.
        val typename = reader.readString(fields[0])!!
        val name = reader.readString(fields[1])!!
        val city = reader.readString(fields[2])!!
        val line1 = reader.readString(fields[3])
        val line2 = reader.readString(fields[4])
        val postcode = reader.readString(fields[5])
        return Address2(
            typename,
            name,
            city,
            line1,
            line2,
            postcode
        )
    }
}
