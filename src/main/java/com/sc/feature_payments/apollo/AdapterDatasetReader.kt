/*
 * Builds one AdapterDataset: code and name are required strings, and the choices list is read item
 * by item through ChoicesReader, failing on a missing list or a null item.
 */
package com.sc.feature_payments.apollo

import com.apollographql.apollo.api.internal.ResponseReader

internal object AdapterDatasetReader : (ResponseReader) -> GetMerchantListQuery.AdapterDataset {
  public override fun invoke(reader: ResponseReader): GetMerchantListQuery.AdapterDataset {
    val fields = GetMerchantListQuery.AdapterDataset.FIELDS
    val merchantCode = reader.readString(fields[0])!!
    val merchantName = reader.readString(fields[1])!!
    val choices = reader.readList(fields[2], ChoicesReader)!!
    return GetMerchantListQuery.AdapterDataset(merchantCode, merchantName, choices.map { it!! })
  }
}
