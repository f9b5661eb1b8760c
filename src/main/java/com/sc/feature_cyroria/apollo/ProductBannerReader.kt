/*
 * Builds a ProductCategory from four string fields, a nested Product via ProductReader and a
 * ProductSpec list via ProductSpecListItemReader; CategoryLinkReader reads it as a fragment.
 */
package com.sc.feature_cyroria.apollo

import com.sc.feature_cyroria.apollo.CyroRiaQuery.ProductCategory
import com.apollographql.apollo.api.internal.ResponseReader

internal object ProductBannerReader : Function1<ResponseReader, ProductCategory> {
  override fun invoke(responseReader: ResponseReader): ProductCategory {
    val responseFields = ProductCategory.FIELDS
    return ProductCategory(
      responseReader.readString(responseFields[0])!!,
      responseReader.readString(responseFields[1])!!,
      responseReader.readString(responseFields[2]),
      responseReader.readString(responseFields[3]),
      responseReader.readObject(responseFields[4], ProductReader),
      responseReader.readList(responseFields[5], ProductSpecListItemReader)?.map { it!! }
    )
  }
}
