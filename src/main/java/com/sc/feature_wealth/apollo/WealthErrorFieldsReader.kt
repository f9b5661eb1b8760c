/*
 * Adapts WealthErrorFields.fromResponse to a function object for ProductsItemReader's second
 * fragment field.
 */
package com.sc.feature_wealth.apollo

import com.sc.core_network.apollo.fragment.WealthErrorFields
import com.apollographql.apollo.api.internal.ResponseReader

internal object WealthErrorFieldsReader : Function1<ResponseReader, WealthErrorFields> {
  public override fun invoke(responseReader: ResponseReader): WealthErrorFields =
      WealthErrorFields.fromResponse(responseReader)
}
