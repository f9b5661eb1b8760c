/*
 * Builds a ProductBrand from five string fields read by position from RESPONSE_FIELDS;
 * CategoryLinkReader reads it as a fragment.
 */
package com.sc.feature_cyroria.apollo

import apollo.reader.ResponseReader
import com.sc.feature_cyroria.apollo.GetProductCatalogueQuery.ProductBrand

internal object ProductBrandReader : Function1<ResponseReader, ProductBrand> {
  override fun invoke(responseReader: ResponseReader): ProductBrand {
    val responseFields = ProductBrand.RESPONSE_FIELDS
    return ProductBrand(
      responseReader.readString(responseFields[0])!!,
      responseReader.readString(responseFields[1])!!,
      responseReader.readString(responseFields[2]),
      responseReader.readString(responseFields[3]),
      responseReader.readString(responseFields[4])
    )
  }
}
