/*
 * Builds a Balance from the reader's first field and an Amount. The Amount is read through
 * AmountReader and wrapped in Fragments. A null from either read throws at the !! checks.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object BalanceReader : Function1<ResponseReader, ProductSectionFragment.ProductSectionItem> {
  override fun invoke(reader: ResponseReader): ProductSectionFragment.ProductSectionItem {
    val responseFields = ProductSectionFragment.ProductSectionItem.responseFields
    val balance = ProductSectionFragment.ProductSectionItem(reader.readString(responseFields[0])!!, ProductSectionFragment.ProductSectionItem.ProductSectionFragmentRef(reader.readFragment(ProductSectionFragment.ProductSectionItem.ProductSectionFragmentRef.responseFields[0], AmountReader)!!))

    return balance
  }
}
