/*
 * Exposes PercentageFields.fromReader as a Function1 object, which PercentageReader passes to
 * parse its Percentage fragment.
 */
package com.sc.feature_portfolio.apollo

import com.sc.core_network.apollo.fragment.PercentageFields
import apollo.reader.l_2

internal object PercentageFieldsReader : Function1<l_2, PercentageFields> {
  override fun invoke(reader: l_2): PercentageFields = PercentageFields.fromReader(reader)
}
