/*
 * Adapts DateWithDashFields.fromResponse into a Function1 object, so it can be passed as a
 * fragment reader.
 */
package com.sc.feature_portfolio.apollo

import com.sc.core_network.apollo.fragment.DateWithDashFields
import apollo.reader.l_2

internal object MaturityDateFieldsReader : Function1<l_2, DateWithDashFields> {
  override fun invoke(reader: l_2): DateWithDashFields = DateWithDashFields.fromResponse(reader)
}
