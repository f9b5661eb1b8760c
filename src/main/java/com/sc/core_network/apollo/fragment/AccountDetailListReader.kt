/*
 * Reads a list of account details one element at a time, with AccountDetailReader parsing each
 * element as an object.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object AccountDetailListReader : (ResponseReader.ListItemReader) -> ProductDetails.AccountDetail {
  override fun invoke(listItemReader: ResponseReader.ListItemReader): ProductDetails.AccountDetail =
      listItemReader.readObject(AccountDetailReader)
}
