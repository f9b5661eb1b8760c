/*
 * Maps the paymentDueDate fragment by calling DateFields.map on the reader.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object DateFieldsReader : (ResponseReader) -> DateFields {
    override operator fun invoke(reader: ResponseReader): DateFields = DateFields.map(reader)
}
