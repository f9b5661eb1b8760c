/*
 * Wraps OptionalFields.map as a function object, passed when building the error fragment.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.l_2

internal object NgWealthErrorFieldsReader : (l_2) -> OptionalFields {

    override fun invoke(reader: l_2): OptionalFields {
        return OptionalFields.map(reader)
    }
}
