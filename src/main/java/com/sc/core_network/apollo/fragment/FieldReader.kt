/*
 * Builds a ProductDetails.AccountItem by reading its __typename and then its item fragment through
 * ItemAllFieldsReader. Both values are asserted with !!, so a null for either throws a
 * NullPointerException.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object FieldReader : (ResponseReader) -> ProductDetails.AccountItem {
  override fun invoke(reader: ResponseReader): ProductDetails.AccountItem {
    val __typename = reader.readString(ProductDetails.AccountItem.RESPONSE_FIELDS[0])!!
    val fragments = ProductDetails.AccountItem.Fragments(
      itemAllFields =
        reader.readFragment(
          ProductDetails.AccountItem.Fragments.RESPONSE_FIELDS[0],
          ItemAllFieldsReader
        )!!
    )
    return ProductDetails.AccountItem(__typename, fragments)
  }
}
