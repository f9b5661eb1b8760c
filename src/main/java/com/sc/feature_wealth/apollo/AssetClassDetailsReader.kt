/*
 * Adapts AssetClassDetails.invoke to a function object, so ProductDetailsReader can pass it
 * for its first fragment field.
 */
package com.sc.feature_wealth.apollo

import com.sc.core_network.apollo.fragment.AssetClassDetails
import com.apollographql.apollo.api.internal.ResponseReader

internal object AssetClassDetailsReader : Function1<ResponseReader, AssetClassDetails> {
  public override fun invoke(responseReader: ResponseReader): AssetClassDetails =
      AssetClassDetails.invoke(responseReader)
}
