/*
 * Wraps AdditionalInfoFields.map as a function object that readFragment can take as its reader.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object AdditionalInfoFieldsReader : (ResponseReader) -> AdditionalInfoFields {
    override operator fun invoke(reader: ResponseReader): AdditionalInfoFields = AdditionalInfoFields.map(reader)
}
