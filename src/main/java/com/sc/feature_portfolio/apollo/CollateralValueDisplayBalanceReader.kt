/*
 * Produces an Amount by passing the ResponseReader unchanged to Amount.map and adds no parsing of
 * its own.
 */
package com.sc.feature_portfolio.apollo

import com.sc.core_network.apollo.fragment.Amount
import com.apollographql.apollo.api.internal.ResponseReader

object CollateralValueDisplayBalanceReader : Function1<ResponseReader, Amount> {
  public override fun invoke(reader: ResponseReader): Amount = Amount.map(reader)
}
