/*
 * Builds one AdapterDataset: code and name are required strings, and the choices list is read item
 * by item through ChoicesReader, failing on a missing list or a null item.
 */
package com.sc.feature_payments.apollo

internal object AdapterDatasetReader : (q7.l_2) -> GetMerchantListQuery.AdapterDataset {
  public override fun invoke(reader: q7.l_2): GetMerchantListQuery.AdapterDataset {
    val fields = GetMerchantListQuery.AdapterDataset.FIELDS
    val merchantCode = reader.f(fields[0])!!
    val merchantName = reader.f(fields[1])!!
    val choices = reader.g(fields[2], ChoicesReader)!!
    return GetMerchantListQuery.AdapterDataset(merchantCode, merchantName, choices.map { it!! })
  }
}
