/*
 * Maps a reader to a LinkedDebitCard: __typename comes from FIELDS[0], and linkedDebitCardFields
 * comes from LinkedDebitCardFieldsReader.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader

object LinkedDebitCardFromReader : Function1<ResponseReader, AccountFragment2.Card> {
    override operator fun invoke(reader: ResponseReader): AccountFragment2.Card {
        // Both results go through !!, so a null for either field throws NullPointerException
        // instead of building a partial card.
        return AccountFragment2.Card(
            __typename = reader.readString(AccountFragment2.Card.RESPONSE_FIELDS[0])!!,
            card = AccountFragment2.Card.Card1(
                cardFields = reader.readFragment(AccountFragment2.Card.Card1.RESPONSE_FIELDS[0], LinkedDebitCardReader)!!
            )
        )
    }
}
