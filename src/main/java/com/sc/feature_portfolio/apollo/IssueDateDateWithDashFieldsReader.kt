/*
 * Builds DateWithDashFields by handing the ResponseReader to DateWithDashFields.invoke,
 * unlike the sibling readers, which call fromReader or map.
 */
package com.sc.feature_portfolio.apollo

import com.sc.core_network.apollo.fragment.DateWithDashFields
import com.apollographql.apollo.api.internal.ResponseReader

object IssueDateDateWithDashFieldsReader : Function1<ResponseReader, DateWithDashFields> {
  public override fun invoke(reader: ResponseReader): DateWithDashFields =
      DateWithDashFields.invoke(reader)
}
