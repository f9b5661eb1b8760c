/*
 * Wraps OptionalFields.invoke as a function object that ProductDetailsReader passes for its second
 * fragment field.
 */
package com.sc.feature_wealth.apollo

import com.sc.core_network.apollo.fragment.OptionalFields
import com.apollographql.apollo.api.internal.ResponseReader

internal object OptionalFieldsReader : Function1<ResponseReader, OptionalFields> {
  public override fun invoke(responseReader: ResponseReader): OptionalFields =
      OptionalFields.invoke(responseReader)
}
