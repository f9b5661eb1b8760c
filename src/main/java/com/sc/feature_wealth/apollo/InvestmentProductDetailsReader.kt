/*
 * Builds InvestmentProductDetails by handing the reader straight to its constructor.
 * ProductsItemReader uses this for its first fragment field.
 */
package com.sc.feature_wealth.apollo

import com.sc.core_network.apollo.fragment.InvestmentProductDetails
import com.apollographql.apollo.api.internal.ResponseReader

internal object InvestmentProductDetailsReader : Function1<ResponseReader,
    InvestmentProductDetails> {
  public override fun invoke(responseReader: ResponseReader) =
      InvestmentProductDetails(responseReader)
}
