/*
 * Adapts FieldReader to list elements, so each entry of a Field list is read as an object.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object FieldListReader : (ResponseReader.ListItemReader) -> ProductDetails.AccountItem {
  override fun invoke(listItemReader: ResponseReader.ListItemReader): ProductDetails.AccountItem =
      listItemReader.readObject(FieldReader)
}
