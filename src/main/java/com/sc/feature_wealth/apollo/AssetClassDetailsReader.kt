/*
 * Adapts AssetClassDetails.fromResponse to a function object, so ProductDetailsReader can pass it
 * for its first fragment field.
 */
package com.sc.feature_wealth.apollo

import com.sc.core_network.apollo.fragment.AssetClassDetails
import apollo.reader.l_2

internal object AssetClassDetailsReader : Function1<l_2, AssetClassDetails> {
  public override fun invoke(responseReader: l_2): AssetClassDetails =
      AssetClassDetails.fromResponse(responseReader)
}
