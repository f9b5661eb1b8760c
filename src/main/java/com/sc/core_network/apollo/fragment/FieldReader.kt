/*
 * Builds a ProductDetails.Field by reading its __typename and then its item fragment through
 * ItemAllFieldsReader. Both values are asserted with !!, so a null for either throws a
 * NullPointerException.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object FieldReader : (ResponseReader) -> ProductDetails.Field {
  override fun invoke(reader: ResponseReader): ProductDetails.Field {
    val __typename = reader.readString(ProductDetails.Field.RESPONSE_FIELDS[0])!!
    val fragments = ProductDetails.Field.Fragments(
      itemAllFields =
        reader.readFragment(
          ProductDetails.Field.Fragments.RESPONSE_FIELDS[0],
          ItemAllFieldsReader
        )!!
    )
    return ProductDetails.Field(__typename, fragments)
  }
}
