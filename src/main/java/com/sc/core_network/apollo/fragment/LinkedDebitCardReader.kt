/*
 * Maps one response object into an Address2 by reading six values in Address2.fields order and
 * passing them straight to the constructor.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.l_2

/**
 * Reads the linked debit card fragment; the first three fields are required.
 */
object LinkedDebitCardReader: (l_2) -> Address2 {
    override fun invoke(reader: l_2): Address2 {
        val fields = Address2.fields

        // A null at index 0, 1 or 2 throws NullPointerException here, before any later field is
        // read.
        val typename = reader.f(fields[0])!!
        val name = reader.f(fields[1])!!
        val city = reader.f(fields[2])!!
        val line1 = reader.f(fields[3])
        val line2 = reader.f(fields[4])
        val postcode = reader.f(fields[5])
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
