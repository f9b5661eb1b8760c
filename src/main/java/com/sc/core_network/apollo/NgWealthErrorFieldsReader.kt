/*
 * Wraps NgWealthErrorFields.map as a function value, so CipInfoReader can pass it to
 * readFragment for the error fragment.
 */
package com.sc.core_network.apollo

import com.sc.core_network.apollo.fragment.NgWealthErrorFields
import com.apollographql.apollo.api.internal.ResponseReader

internal object NgWealthErrorFieldsReader : Function1<ResponseReader, NgWealthErrorFields> {
    override fun invoke(reader: ResponseReader): NgWealthErrorFields =
        NgWealthErrorFields.map(reader)
}
