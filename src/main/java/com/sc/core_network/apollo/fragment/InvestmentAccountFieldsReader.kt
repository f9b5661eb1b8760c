/*
 * Builds InvestmentAccountFields from a required value at FIELDS[0] and the AsInvestment part at
 * FIELDS[1].
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.l_2

internal object InvestmentAccountFieldsReader : Function1<l_2, InvestmentAccountFields> {
  override
  /**
   * Only the first argument has !!, and the AsInvestment result is passed on unchecked.
   */
  fun invoke(reader: l_2): InvestmentAccountFields = InvestmentAccountFields(reader.f(InvestmentAccountFields.FIELDS[0])!!,
      reader.a<InvestmentAccountFields.AsInvestment>(InvestmentAccountFields.FIELDS[1]) {
    AsInvestmentReader(it)
  })
}
