/*
 * Reads the transactions section as a required __typename plus a union fragment parsed by
 * TransactionsUnionReader. Both are asserted non-null, and the fragment is wrapped in Fragments
 * before ProductDetails.TransactionsSection2 is built.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object TransactionsSectionReader : (ResponseReader) -> ProductDetails.TransactionsSection2 {
  override fun invoke(reader: ResponseReader): ProductDetails.TransactionsSection2 {
    val __typename = reader.readString(ProductDetails.TransactionsSection2.RESPONSE_FIELDS[0])!!
    val fragments = ProductDetails.TransactionsSection2.Fragments(
      transactionsSectionFields =
          reader.readFragment(
              ProductDetails.TransactionsSection2.Fragments.RESPONSE_FIELDS[0],
              TransactionsUnionReader
          )!!
    )
    return ProductDetails.TransactionsSection2(__typename, fragments)
  }
}
