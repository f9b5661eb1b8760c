/*
 * Exposes DateFields.map as a function object from ResponseReader to DateFields.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object DateFieldsReader : (ResponseReader) -> DateFields {
    override fun invoke(reader: ResponseReader): DateFields {
        return DateFields.map(reader)
    }
}
