/*
 * Builds InvestmentAccountFields from a required value at FIELDS[0] and the AsInvestment part at
 * FIELDS[1].
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object InvestmentAccountFieldsReader : Function1<ResponseReader, InvestmentAccountFields> {
  override
  /**
   * Only the first argument has !!, and the AsInvestment result is passed on unchecked.
   */
  fun invoke(reader: ResponseReader): InvestmentAccountFields = InvestmentAccountFields(reader.readString(InvestmentAccountFields.FIELDS[0])!!,
      reader.readFragment<InvestmentAccountFields.AsInvestment>(InvestmentAccountFields.FIELDS[1]) {
    AsInvestmentReader(it)
  })
}
