/*
 * Maps a reader to a LinkedDebitCard: __typename comes from FIELDS[0], and linkedDebitCardFields
 * comes from LinkedDebitCardFieldsReader.
 */
package com.sc.core_network.apollo.fragment

object LinkedDebitCardFromReader : Function1<q7.l_2, AccountFragment2.LinkedDebitCard> {
    override operator fun invoke(reader: q7.l_2): AccountFragment2.LinkedDebitCard {
        // Both results go through !!, so a null for either field throws NullPointerException
        // instead of building a partial card.
        return AccountFragment2.LinkedDebitCard(
            __typename = reader.f(AccountFragment2.LinkedDebitCard.FIELDS[0])!!,
            fragments = AccountFragment2.LinkedDebitCard.LinkedDebitCardFragments(
                linkedDebitCardFields = reader.a(AccountFragment2.LinkedDebitCard.LinkedDebitCardFragments.FIELDS[0], LinkedDebitCardFieldsReader)!!
            )
        )
    }
}
