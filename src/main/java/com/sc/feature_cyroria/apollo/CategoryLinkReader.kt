/*
 * Builds a ProductCategoryLink from three string fields and two fragments, each parsed by its own
 * reader: ProductBannerReader for a ProductCategory and ProductBrandReader for a ProductBrand.
 */
package com.sc.feature_cyroria.apollo

import com.sc.feature_cyroria.apollo.CyroRiaQuery.ProductCategoryLink
import com.apollographql.apollo.api.internal.ResponseReader

internal object CategoryLinkReader : Function1<ResponseReader, ProductCategoryLink> {
  override fun invoke(responseReader: ResponseReader): ProductCategoryLink {
    val responseFields = ProductCategoryLink.FIELDS
    return ProductCategoryLink(
      responseReader.readString(responseFields[0])!!,
      responseReader.readString(responseFields[1])!!,
      responseReader.readString(responseFields[2]),
      responseReader.readFragment(responseFields[3], ProductBannerReader),
      responseReader.readFragment(responseFields[4], ProductBrandReader)
    )
  }
}
