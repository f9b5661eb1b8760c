/*
 * Exposes MoneyWithDashFields.fromReader as a Function1 object, which ValueAtInceptionReader
 * passes to parse its money fragment.
 */
package com.sc.feature_portfolio.apollo

import com.sc.core_network.apollo.fragment.MoneyWithDashFields
import apollo.reader.l_2

internal object ValueAtInceptionMoneyWithDashFieldsReader : Function1<l_2, MoneyWithDashFields> {
  override fun invoke(reader: l_2): MoneyWithDashFields = MoneyWithDashFields.fromReader(reader)
}
