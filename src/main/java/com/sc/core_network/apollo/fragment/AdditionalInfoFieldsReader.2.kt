/*
 * Wraps AdditionalInfoFields.map as a function object that readFragment can take as its reader.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.ResponseReader

object AdditionalInfoFieldsReader : (ResponseReader) -> AdditionalInfoFields {
    override operator fun invoke(reader: ResponseReader): AdditionalInfoFields = AdditionalInfoFields.map(reader)
}
