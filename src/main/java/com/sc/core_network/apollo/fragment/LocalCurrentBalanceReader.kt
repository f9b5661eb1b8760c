/*
 * Maps a reader to a LocalCurrentBalance: __typename comes from FIELDS[0], and
 * displayBalanceFields comes from DisplayBalanceFieldsReader.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader

object LocalCurrentBalanceReader : Function1<ResponseReader, AccountFragment2.LocalCurrentBalance> {
    override operator fun invoke(reader: ResponseReader): AccountFragment2.LocalCurrentBalance {
        // Both fields are forced with !!, so a null for either one throws NullPointerException
        // instead of producing a balance.
        return AccountFragment2.LocalCurrentBalance(
            __typename = reader.readString(AccountFragment2.LocalCurrentBalance.FIELDS[0])!!,
            fragments = AccountFragment2.LocalCurrentBalance.LocalCurrentBalanceFragments(
                displayBalanceFields = reader.readFragment(AccountFragment2.LocalCurrentBalance.LocalCurrentBalanceFragments.FIELDS[0], DisplayBalanceFieldsReader)!!
            )
        )
    }
}
