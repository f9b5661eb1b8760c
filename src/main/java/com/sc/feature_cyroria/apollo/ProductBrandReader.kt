/*
 * Builds a ProductBrand from five string fields read by position from RESPONSE_FIELDS;
 * CategoryLinkReader reads it as a fragment.
 */
package com.sc.feature_cyroria.apollo

import com.sc.feature_cyroria.apollo.CyroRiaQuery.ProductBrand
import com.apollographql.apollo.api.internal.ResponseReader

internal object ProductBrandReader : Function1<ResponseReader, ProductBrand> {
  override fun invoke(responseReader: ResponseReader): ProductBrand {
    val responseFields = ProductBrand.FIELDS
    return ProductBrand(
      responseReader.readString(responseFields[0])!!,
      responseReader.readString(responseFields[1])!!,
      responseReader.readString(responseFields[2]),
      responseReader.readString(responseFields[3]),
      responseReader.readString(responseFields[4])
    )
  }
}
