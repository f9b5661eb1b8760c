/*
 * Wraps DateFields.map as a Function1 object that can serve as a fragment reader.
 */
package com.sc.feature_portfolio.apollo

import com.sc.core_network.apollo.fragment.DateFields
import com.apollographql.apollo.api.internal.ResponseReader

internal object UnitPriceAsOfDateReader : Function1<ResponseReader, DateFields> {
  override fun invoke(reader: ResponseReader): DateFields = DateFields.map(reader)
}
