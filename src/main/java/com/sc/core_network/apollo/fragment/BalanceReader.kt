/*
 * Builds a Balance from the reader's first field and an Amount. The Amount is read through
 * AmountReader and wrapped in Fragments. A null from either read throws at the !! checks.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.l_2

internal object BalanceReader : Function1<l_2, AccountSectionFields.Balance> {
  override fun invoke(reader: l_2): AccountSectionFields.Balance {
    val responseFields = AccountSectionFields.Balance.responseFields
    val balance = AccountSectionFields.Balance(reader.f(responseFields[0])!!, AccountSectionFields.Balance.Fragments(reader.a(AccountSectionFields.Balance.Fragments.responseFields[0], AmountReader)!!))

    return balance
  }
}
