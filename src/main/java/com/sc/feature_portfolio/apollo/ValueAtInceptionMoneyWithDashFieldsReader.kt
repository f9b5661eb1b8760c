/*
 * Exposes MoneyWithDashFields.fromReader as a Function1 object, which ValueAtInceptionReader
 * passes to parse its money fragment.
 */
package com.sc.feature_portfolio.apollo

import com.sc.core_network.apollo.fragment.MoneyWithDashFields
import com.apollographql.apollo.api.internal.ResponseReader

internal object ValueAtInceptionMoneyWithDashFieldsReader : Function1<ResponseReader, MoneyWithDashFields> {
  override fun invoke(reader: ResponseReader): MoneyWithDashFields = MoneyWithDashFields.fromReader(reader)
}
