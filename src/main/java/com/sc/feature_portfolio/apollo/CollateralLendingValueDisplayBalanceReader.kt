/*
 * Turns a ResponseReader into an Amount by passing it straight to Amount.map, reading no fields
 * itself.
 */
package com.sc.feature_portfolio.apollo

import com.sc.core_network.apollo.fragment.Amount
import com.apollographql.apollo.api.internal.ResponseReader

object CollateralLendingValueDisplayBalanceReader : Function1<ResponseReader, Amount> {
  public override fun invoke(reader: ResponseReader): Amount = Amount.map(reader)
}
