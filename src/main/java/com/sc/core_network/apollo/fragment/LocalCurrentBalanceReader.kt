/*
 * Maps a reader to a LocalCurrentBalance: __typename comes from FIELDS[0], and
 * displayBalanceFields comes from DisplayBalanceFieldsReader.
 */
package com.sc.core_network.apollo.fragment

object LocalCurrentBalanceReader : Function1<q7.l_2, AccountFragment2.LocalCurrentBalance> {
    override operator fun invoke(reader: q7.l_2): AccountFragment2.LocalCurrentBalance {
        // Both fields are forced with !!, so a null for either one throws NullPointerException
        // instead of producing a balance.
        return AccountFragment2.LocalCurrentBalance(
            __typename = reader.f(AccountFragment2.LocalCurrentBalance.FIELDS[0])!!,
            fragments = AccountFragment2.LocalCurrentBalance.LocalCurrentBalanceFragments(
                displayBalanceFields = reader.a(AccountFragment2.LocalCurrentBalance.LocalCurrentBalanceFragments.FIELDS[0], DisplayBalanceFieldsReader)!!
            )
        )
    }
}
