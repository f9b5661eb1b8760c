/*
 * Delegates straight to DisplayBalanceFields.map and returns its result for the reader unchanged,
 * with no wrapping.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader

object AvailableBalanceWithLimitDisplayBalanceReader : Function1<ResponseReader, DisplayBalanceFields> {
    override operator fun invoke(reader: ResponseReader): DisplayBalanceFields {
        return DisplayBalanceFields.map(reader)
    }
}
