/*
 * List-item form of LinkedDebitCardFromReader: it passes that object to listItemReader.a with
 * LinkedDebitCard as the type argument and returns the result.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader

object LinkedDebitCardListReader : Function1<ResponseReader.ListItemReader, AccountFragment2.Card> {
    override operator fun invoke(listItemReader: ResponseReader.ListItemReader): AccountFragment2.Card {
        return listItemReader.readObject<AccountFragment2.Card>(
            LinkedDebitCardFromReader)
    }
}
