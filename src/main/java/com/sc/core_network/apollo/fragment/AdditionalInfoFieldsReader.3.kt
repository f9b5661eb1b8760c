/*
 * Wraps AdditionalInfoFields.map as a function object so it can be passed to nested-object reads.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object AdditionalInfoFieldsReader : Function1<ResponseReader, AdditionalInfoFields> {
    override fun invoke(reader: ResponseReader): AdditionalInfoFields = AdditionalInfoFields.map(reader)
}
