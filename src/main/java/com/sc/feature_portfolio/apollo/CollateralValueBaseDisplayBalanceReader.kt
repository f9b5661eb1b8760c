/*
 * Works like the other Amount readers: the ResponseReader goes directly to Amount.map, whose
 * result is returned.
 */
package com.sc.feature_portfolio.apollo

import com.sc.core_network.apollo.fragment.Amount
import com.apollographql.apollo.api.internal.ResponseReader

object CollateralValueBaseDisplayBalanceReader : Function1<ResponseReader, Amount> {
  public override fun invoke(reader: ResponseReader): Amount = Amount.map(reader)
}
