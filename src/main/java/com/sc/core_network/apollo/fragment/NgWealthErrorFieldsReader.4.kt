/*
 * Wraps OptionalFields.map as a function object, passed when building the error fragment.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object NgWealthErrorFieldsReader : (ResponseReader) -> OptionalFields {

    override fun invoke(reader: ResponseReader): OptionalFields {
        return OptionalFields.map(reader)
    }
}
