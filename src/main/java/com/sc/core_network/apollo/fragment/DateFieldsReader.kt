/*
 * Maps the paymentDueDate fragment by calling DateFields.map on the reader.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.ResponseReader

object DateFieldsReader : (ResponseReader) -> DateFields {
    override operator fun invoke(reader: ResponseReader): DateFields = DateFields.map(reader)
}
