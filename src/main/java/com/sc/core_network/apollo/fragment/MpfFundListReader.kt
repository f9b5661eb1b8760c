/*
 * Reads each element of an MpfFund list as an object, with MpfFundReader doing the parsing.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object MpfFundListReader : (ResponseReader.ListItemReader) -> ProductDetails.MpfFund2 {
  override fun invoke(listItemReader: ResponseReader.ListItemReader): ProductDetails.MpfFund2 =
      listItemReader.readObject(MpfFundReader)
}
