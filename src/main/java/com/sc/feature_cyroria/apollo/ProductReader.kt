/*
 * Builds a Product from two string fields read by RESPONSE_FIELDS position; ProductBannerReader
 * uses it for a nested object.
 */
package com.sc.feature_cyroria.apollo

import com.sc.feature_cyroria.apollo.CyroRiaQuery.ProductCategoryParent as Product
import com.apollographql.apollo.api.internal.ResponseReader

internal object ProductReader : Function1<ResponseReader, Product> {
  override fun invoke(responseReader: ResponseReader): Product {
    val responseFields = Product.FIELDS
    return Product(
      responseReader.readString(responseFields[0])!!,
      responseReader.readString(responseFields[1])
    )
  }
}
