/*
 * Builds a Balance from the reader's first field and an Amount. The Amount is read through
 * AmountReader and wrapped in Fragments. A null from either read throws at the !! checks.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object BalanceReader : Function1<ResponseReader, AccountSectionFields.Balance> {
  override fun invoke(reader: ResponseReader): AccountSectionFields.Balance {
    val responseFields = AccountSectionFields.Balance.responseFields
    val balance = AccountSectionFields.Balance(reader.readString(responseFields[0])!!, AccountSectionFields.Balance.Fragments(reader.readFragment(AccountSectionFields.Balance.Fragments.responseFields[0], AmountReader)!!))

    return balance
  }
}
