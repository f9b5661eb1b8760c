/*
 * Exposes Amount.map as a function object for callers that expect an (l_2) -> Amount.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.l_2

/**
 * Reads the display balance fragment.
 */
object DisplayBalanceReader : (l_2) -> Amount {
    override fun invoke(reader: l_2): Amount {
        return Amount.map(reader)
    }
}
