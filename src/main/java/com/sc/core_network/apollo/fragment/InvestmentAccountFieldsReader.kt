/*
 * Builds AccountFragment from a required value at FIELDS[0] and the AsInvestment part at
 * FIELDS[1].
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object InvestmentAccountFieldsReader : Function1<ResponseReader, AccountFragment> {
  override
  /**
   * Only the first argument has !!, and the AsInvestment result is passed on unchecked.
   */
  fun invoke(reader: ResponseReader): AccountFragment = AccountFragment(reader.readString(AccountFragment.fields[0])!!,
      reader.readFragment<AccountFragment.Account2>(AccountFragment.fields[1]) {
    AsInvestmentReader(it)
  })
}
