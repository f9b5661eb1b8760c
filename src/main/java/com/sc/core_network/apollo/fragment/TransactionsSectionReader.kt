/*
 * Reads the transactions section as a required __typename plus a union fragment parsed by
 * TransactionsUnionReader. Both are asserted non-null, and the fragment is wrapped in Fragments
 * before ProductDetails.TransactionsSection is built.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object TransactionsSectionReader : (ResponseReader) -> ProductDetails.TransactionsSection {
  override fun invoke(reader: ResponseReader): ProductDetails.TransactionsSection {
    val __typename = reader.readString(ProductDetails.TransactionsSection.RESPONSE_FIELDS[0])!!
    val fragments = ProductDetails.TransactionsSection.Fragments(
      transactionsUnion =
          reader.readFragment(
              ProductDetails.TransactionsSection.Fragments.RESPONSE_FIELDS[0],
              TransactionsUnionReader
          )!!
    )
    return ProductDetails.TransactionsSection(__typename, fragments)
  }
}
