/*
 * Exposes Amount.map as a function object for callers that expect an (l_2) -> Amount.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


/**
 * Reads the display balance fragment.
 */
object DisplayBalanceReader : (ResponseReader) -> Amount {
    override fun invoke(reader: ResponseReader): Amount {
        return Amount.map(reader)
    }
}
