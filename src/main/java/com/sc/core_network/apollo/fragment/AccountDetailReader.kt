/*
 * Reads one account detail by visiting RESPONSE_FIELDS indices 0 to 4 in order. The item list goes
 * to FieldListReader and the nested account goes to AccountDetailAccountReader. Only label and
 * account may be null.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object AccountDetailReader : (ResponseReader) -> ProductDetails.AccountDetail {
  override fun invoke(reader: ResponseReader): ProductDetails.AccountDetail {
    val __typename = reader.readString(ProductDetails.AccountDetail.RESPONSE_FIELDS[0])!!
    val label = reader.readString(ProductDetails.AccountDetail.RESPONSE_FIELDS[1])
    // Both the list and each of its elements are asserted non-null, so a single null item throws
    // instead of being dropped.
    val items = reader.readList(ProductDetails.AccountDetail.RESPONSE_FIELDS[2], FieldListReader)!!.map {
      it!!
    }
    val account = reader.readObject(ProductDetails.AccountDetail.RESPONSE_FIELDS[3], AccountDetailAccountReader)
    val kind = reader.readString(ProductDetails.AccountDetail.RESPONSE_FIELDS[4])!!
    return ProductDetails.AccountDetail(__typename, label, items, account, kind)
  }
}
