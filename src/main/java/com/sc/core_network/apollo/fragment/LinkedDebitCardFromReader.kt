/*
 * Maps a reader to a LinkedDebitCard: __typename comes from FIELDS[0], and linkedDebitCardFields
 * comes from LinkedDebitCardFieldsReader.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader

object LinkedDebitCardFromReader : Function1<ResponseReader, AccountFragment2.LinkedDebitCard> {
    override operator fun invoke(reader: ResponseReader): AccountFragment2.LinkedDebitCard {
        // Both results go through !!, so a null for either field throws NullPointerException
        // instead of building a partial card.
        return AccountFragment2.LinkedDebitCard(
            __typename = reader.readString(AccountFragment2.LinkedDebitCard.FIELDS[0])!!,
            fragments = AccountFragment2.LinkedDebitCard.LinkedDebitCardFragments(
                linkedDebitCardFields = reader.readFragment(AccountFragment2.LinkedDebitCard.LinkedDebitCardFragments.FIELDS[0], LinkedDebitCardFieldsReader)!!
            )
        )
    }
}
