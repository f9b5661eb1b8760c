/*
 * List-item form of MultiCurrencyBalanceReader: it passes that object to listItemReader.a with
 * MultiCurrencyBalance as the type argument, so list elements use the single-item mapping.
 */
package com.sc.core_network.apollo.fragment

object MultiCurrencyBalanceListReader : Function1<q7.l_2.a_2, AccountFragment2.MultiCurrencyBalance> {
    override operator fun invoke(listItemReader: q7.l_2.a_2): AccountFragment2.MultiCurrencyBalance {
        return listItemReader.a<AccountFragment2.MultiCurrencyBalance>(
            MultiCurrencyBalanceReader)
    }
}
