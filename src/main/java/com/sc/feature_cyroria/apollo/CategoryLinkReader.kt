/*
 * Builds a ProductCategoryLink from three string fields and two fragments, each parsed by its own
 * reader: ProductBannerReader for a ProductCategory and ProductBrandReader for a ProductBrand.
 */
package com.sc.feature_cyroria.apollo

import apollo.reader.ResponseReader
import com.sc.feature_cyroria.apollo.GetProductCatalogueQuery.ProductCategoryLink

internal object CategoryLinkReader : Function1<ResponseReader, ProductCategoryLink> {
  override fun invoke(responseReader: ResponseReader): ProductCategoryLink {
    val responseFields = ProductCategoryLink.RESPONSE_FIELDS
    return ProductCategoryLink(
      responseReader.readString(responseFields[0])!!,
      responseReader.readString(responseFields[1])!!,
      responseReader.readString(responseFields[2]),
      responseReader.readFragment(responseFields[3], ProductBannerReader),
      responseReader.readFragment(responseFields[4], ProductBrandReader)
    )
  }
}
