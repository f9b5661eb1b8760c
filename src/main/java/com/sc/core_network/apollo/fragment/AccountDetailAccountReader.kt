/*
 * Reads the account object of an account detail into ProductDetails.Account2, taking
 * RESPONSE_FIELDS entries 0 to 3 in index order.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object AccountDetailAccountReader : (ResponseReader) -> ProductDetails.Account2 {
  override fun invoke(reader: ResponseReader): ProductDetails.Account2 {
    // Unlike the three strings after it, __typename is not asserted, so a null value is passed to
    // the constructor as is.
    val __typename = reader.readString(ProductDetails.Account2.RESPONSE_FIELDS[0])
    val accountNumber = reader.readString(ProductDetails.Account2.RESPONSE_FIELDS[1])!!
    val accountName = reader.readString(ProductDetails.Account2.RESPONSE_FIELDS[2])!!
    val currency = reader.readString(ProductDetails.Account2.RESPONSE_FIELDS[3])!!
    return ProductDetails.Account2(__typename, accountNumber, accountName, currency)
  }
}
