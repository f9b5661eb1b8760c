/*
 * Exposes InvestmentCurrencyDetails.fromReader as a function object, which
 * CurrencyDetailsItemReader passes for its only fragment field.
 */
package com.sc.feature_wealth.apollo

import com.sc.core_network.apollo.fragment.InvestmentCurrencyDetails
import apollo.reader.l_2

internal object InvestmentCurrencyDetailsReader : Function1<l_2,
    InvestmentCurrencyDetails> {
  public override fun invoke(responseReader: l_2): InvestmentCurrencyDetails =
      InvestmentCurrencyDetails.fromReader(responseReader)
}
