/*
 * Reads the dateFields fragment by passing the reader straight to LongValue.invoke and returning
 * whatever it builds.
 */
package com.welnozo.estatement

import com.sc.core_network.apollo.fragment.LongValue
import com.apollographql.apollo.api.internal.ResponseReader

internal object DateFieldsReader : Function1<ResponseReader, LongValue> {
    override operator fun invoke(reader: ResponseReader): LongValue {
        return LongValue.invoke(reader)
    }
}
