/*
 * Adapts PercentageFields.fromReader as a Function1 object, which ProductLTVReader passes to parse
 * the ProductLTV percentage fragment.
 */
package com.sc.feature_portfolio.apollo

import com.sc.core_network.apollo.fragment.Money2 as PercentageFields
import com.apollographql.apollo.api.internal.ResponseReader

internal object ProductLTVPercentageFieldsReader : Function1<ResponseReader, PercentageFields> {
  override fun invoke(reader: ResponseReader): PercentageFields = PercentageFields(reader)
}
