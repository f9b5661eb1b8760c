/*
 * Exposes DateFields.map as a function object from ResponseReader to DateFields.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.ResponseReader

object DateFieldsReader : (ResponseReader) -> DateFields {
    override fun invoke(reader: ResponseReader): DateFields {
        return DateFields.map(reader)
    }
}
