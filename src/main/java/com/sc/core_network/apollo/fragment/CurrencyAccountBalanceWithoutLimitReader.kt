/*
 * Reads the owner link of a currency account balance (AccountFragment2.Owner1): its type name,
 * then its Amount fragment through DisplayBalanceFieldsReader. Written from CurrencyAccountBalanceReader.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object CurrencyAccountBalanceWithoutLimitReader : Function1<ResponseReader, AccountFragment2.Owner1> {
  override fun invoke(reader: ResponseReader): AccountFragment2.Owner1 = AccountFragment2.Owner1(
    reader.readString(AccountFragment2.Owner1.RESPONSE_FIELDS[0])!!,
    AccountFragment2.Owner1.QuaternaryLink(
      reader.readFragment(AccountFragment2.Owner1.QuaternaryLink.RESPONSE_FIELDS[0], DisplayBalanceFieldsReader)!!
    )
  )
}
