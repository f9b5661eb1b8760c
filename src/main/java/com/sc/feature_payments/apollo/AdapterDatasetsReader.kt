/*
 * Turns each item of the top-level list into an AdapterDataset through AdapterDatasetReader.
 */
package com.sc.feature_payments.apollo

internal object AdapterDatasetsReader : (q7.l_2.a_2) -> GetMerchantListQuery.AdapterDataset {
  public override fun invoke(itemReader: q7.l_2.a_2): GetMerchantListQuery.AdapterDataset {
    return itemReader.a(AdapterDatasetReader)
  }
}
