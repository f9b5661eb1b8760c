/*
 * Builds InvestmentProductDetails by handing the reader straight to its constructor.
 * ProductsItemReader uses this for its first fragment field.
 */
package com.sc.feature_wealth.apollo

import com.sc.core_network.apollo.fragment.InvestmentProductDetails
import apollo.reader.l_2

internal object InvestmentProductDetailsReader : Function1<l_2,
    InvestmentProductDetails> {
  public override fun invoke(responseReader: l_2) =
      InvestmentProductDetails(responseReader)
}
