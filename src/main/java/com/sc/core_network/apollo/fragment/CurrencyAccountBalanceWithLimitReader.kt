/*
 * Reads the product link of a currency account balance (AccountFragment2.Product1): its type name,
 * then its Amount fragment through DisplayBalanceFieldsReader. Written from CurrencyAccountBalanceReader.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object CurrencyAccountBalanceWithLimitReader : Function1<ResponseReader, AccountFragment2.Product1> {
  override fun invoke(reader: ResponseReader): AccountFragment2.Product1 = AccountFragment2.Product1(
    reader.readString(AccountFragment2.Product1.RESPONSE_FIELDS[0])!!,
    AccountFragment2.Product1.SecondaryLink(
      reader.readFragment(AccountFragment2.Product1.SecondaryLink.RESPONSE_FIELDS[0], DisplayBalanceFieldsReader)!!
    )
  )
}
