/*
 * Delegates to DisplayBalanceFields.map exactly as AvailableBalanceWithLimitDisplayBalanceReader
 * does, so the two objects differ only in name.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader

object AvailableBalanceWithLimit1DisplayBalanceReader : Function1<ResponseReader, DisplayBalanceFields> {
    override operator fun invoke(reader: ResponseReader): DisplayBalanceFields {
        return DisplayBalanceFields.map(reader)
    }
}
