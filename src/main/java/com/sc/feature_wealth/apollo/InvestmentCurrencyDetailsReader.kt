/*
 * Exposes InvestmentCurrencyDetails.fromReader as a function object, which
 * CurrencyDetailsItemReader passes for its only fragment field.
 */
package com.sc.feature_wealth.apollo

import com.sc.core_network.apollo.fragment.InvestmentCurrencyDetails
import com.apollographql.apollo.api.internal.ResponseReader

internal object InvestmentCurrencyDetailsReader : Function1<ResponseReader,
    InvestmentCurrencyDetails> {
  public override fun invoke(responseReader: ResponseReader): InvestmentCurrencyDetails =
      InvestmentCurrencyDetails.invoke(responseReader)
}
