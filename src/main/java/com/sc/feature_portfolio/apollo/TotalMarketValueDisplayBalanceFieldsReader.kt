/*
 * Exposes DisplayBalanceFields.map as a Function1 object, so it can be handed over as a fragment
 * parser.
 */
package com.sc.feature_portfolio.apollo

import com.sc.core_network.apollo.fragment.DisplayBalanceFields
import com.apollographql.apollo.api.internal.ResponseReader

internal object TotalMarketValueDisplayBalanceFieldsReader : Function1<ResponseReader, DisplayBalanceFields> {
  override fun invoke(reader: ResponseReader): DisplayBalanceFields = DisplayBalanceFields.map(reader)
}
