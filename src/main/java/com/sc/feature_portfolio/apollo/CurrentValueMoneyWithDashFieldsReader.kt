/*
 * Converts a ResponseReader into MoneyWithDashFields by delegating entirely to
 * MoneyWithDashFields.fromReader, with no field lookups done here.
 */
package com.sc.feature_portfolio.apollo

import com.sc.core_network.apollo.fragment.MoneyWithDashFields
import com.apollographql.apollo.api.internal.ResponseReader

object CurrentValueMoneyWithDashFieldsReader : Function1<ResponseReader, MoneyWithDashFields> {
  public override fun invoke(reader: ResponseReader): MoneyWithDashFields =
      MoneyWithDashFields.fromReader(reader)
}
