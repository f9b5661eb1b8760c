/*
 * Wraps CipFields.fromReader as a function value, so CipProfileReader can hand it to readFragment.
 */
package com.sc.core_network.apollo

import com.sc.core_network.apollo.fragment.CipFields
import com.apollographql.apollo.api.internal.ResponseReader

internal object CipFieldsReader : Function1<ResponseReader, CipFields> {
    public override fun invoke(reader: ResponseReader): CipFields = CipFields.invoke(reader)
}
