/*
 * List-item form of LinkedDebitCardFromReader: it passes that object to listItemReader.a with
 * LinkedDebitCard as the type argument and returns the result.
 */
package com.sc.core_network.apollo.fragment

object LinkedDebitCardListReader : Function1<q7.l_2.a_2, AccountFragment2.LinkedDebitCard> {
    override operator fun invoke(listItemReader: q7.l_2.a_2): AccountFragment2.LinkedDebitCard {
        return listItemReader.a<AccountFragment2.LinkedDebitCard>(
            LinkedDebitCardFromReader)
    }
}
