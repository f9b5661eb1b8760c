/*
 * Delegates straight to DisplayBalanceFields.map and returns its result for the reader unchanged,
 * with no wrapping.
 */
package com.sc.core_network.apollo.fragment

object AvailableBalanceWithLimitDisplayBalanceReader : Function1<q7.l_2, DisplayBalanceFields> {
    override operator fun invoke(reader: q7.l_2): DisplayBalanceFields {
        return DisplayBalanceFields.map(reader)
    }
}
