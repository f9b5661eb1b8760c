/*
 * Adapts WealthErrorFields.fromResponse to a function object for ProductsItemReader's second
 * fragment field.
 */
package com.sc.feature_wealth.apollo

import com.sc.core_network.apollo.fragment.WealthErrorFields
import apollo.reader.l_2

internal object WealthErrorFieldsReader : Function1<l_2, WealthErrorFields> {
  public override fun invoke(responseReader: l_2): WealthErrorFields =
      WealthErrorFields.fromResponse(responseReader)
}
