/*
 * Builds a ProductSpec by reading its three string fields by position from RESPONSE_FIELDS into
 * the matching constructor arguments.
 */
package com.sc.feature_cyroria.apollo

import com.sc.feature_cyroria.apollo.CyroRiaQuery.ProductSpec
import com.apollographql.apollo.api.internal.ResponseReader

internal object ProductSpecReader : Function1<ResponseReader, ProductSpec> {
  override fun invoke(responseReader: ResponseReader): ProductSpec {
    val responseFields = ProductSpec.FIELDS
    return ProductSpec(
      responseReader.readString(responseFields[0])!!,
      responseReader.readString(responseFields[1]),
      responseReader.readString(responseFields[2])
    )
  }
}
