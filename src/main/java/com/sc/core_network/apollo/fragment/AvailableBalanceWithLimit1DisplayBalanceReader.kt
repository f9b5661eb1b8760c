/*
 * Delegates to DisplayBalanceFields.map exactly as AvailableBalanceWithLimitDisplayBalanceReader
 * does, so the two objects differ only in name.
 */
package com.sc.core_network.apollo.fragment

object AvailableBalanceWithLimit1DisplayBalanceReader : Function1<q7.l_2, DisplayBalanceFields> {
    override operator fun invoke(reader: q7.l_2): DisplayBalanceFields {
        return DisplayBalanceFields.map(reader)
    }
}
