/*
 * Adapts DateWithDashFields.invoke into a Function1 object, so it can be passed as a
 * fragment reader.
 */
package com.sc.feature_portfolio.apollo

import com.sc.core_network.apollo.fragment.DateWithDashFields
import com.apollographql.apollo.api.internal.ResponseReader

internal object MaturityDateFieldsReader : Function1<ResponseReader, DateWithDashFields> {
  override fun invoke(reader: ResponseReader): DateWithDashFields = DateWithDashFields.invoke(reader)
}
