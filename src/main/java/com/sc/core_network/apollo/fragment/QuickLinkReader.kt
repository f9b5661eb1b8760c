/*
 * Builds a QuickLink from the reader's first field and a ProfileFields. The ProfileFields is read
 * through ProfileFieldsReader and wrapped in Fragments. A null from either read throws
 * NullPointerException.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object QuickLinkReader : Function1<ResponseReader, ProductSectionFragment.ProductOption> {
  override fun invoke(reader: ResponseReader): ProductSectionFragment.ProductOption {
    val responseFields = ProductSectionFragment.ProductOption.responseFields
    val quickLink = ProductSectionFragment.ProductOption(reader.readString(responseFields[0])!!, ProductSectionFragment.ProductOption.ProductOptionFragmentRef(reader.readFragment(ProductSectionFragment.ProductOption.ProductOptionFragmentRef.responseFields[0], ProfileFieldsReader)!!))

    return quickLink
  }
}
