/*
 * Wraps DisplayBalanceFields.map as a Function1 object, so it can be passed wherever a reader
 * function over l_2 is expected.
 */
package com.sc.feature_portfolio.apollo

import com.sc.core_network.apollo.fragment.DisplayBalanceFields
import com.apollographql.apollo.api.internal.ResponseReader

internal object OutStandingByDisplayBalanceFieldsReader : Function1<ResponseReader, DisplayBalanceFields> {
  override fun invoke(reader: ResponseReader): DisplayBalanceFields = com.sc.core_network.apollo.fragment.DisplayBalanceFields.map(reader)
}
