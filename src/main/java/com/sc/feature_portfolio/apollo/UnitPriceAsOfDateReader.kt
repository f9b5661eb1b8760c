/*
 * Wraps DateFields.map as a Function1 object that can serve as a fragment reader.
 */
package com.sc.feature_portfolio.apollo

import com.sc.core_network.apollo.fragment.DateFields
import apollo.reader.l_2

internal object UnitPriceAsOfDateReader : Function1<l_2, DateFields> {
  override fun invoke(reader: l_2): DateFields = DateFields.map(reader)
}
