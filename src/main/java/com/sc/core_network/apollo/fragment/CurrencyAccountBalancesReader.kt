/*
 * List item callback that reads each element as an object and turns it into a ProductItem with
 * CurrencyAccountBalanceReader.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object CurrencyAccountBalancesReader : Function1<ResponseReader.ListItemReader,
    AccountFragment2.Eligibility> {
  override fun invoke(reader: ResponseReader.ListItemReader): AccountFragment2.Eligibility =
      reader.readObject<AccountFragment2.Eligibility> { CurrencyAccountBalanceReader.invoke(it) }
}
