/*
 * Turns each item of the top-level list into an AdapterDataset through AdapterDatasetReader.
 */
package com.sc.feature_payments.apollo

import com.apollographql.apollo.api.internal.ResponseReader

internal object AdapterDatasetsReader : (ResponseReader.ListItemReader) -> GetMerchantListQuery.AdapterDataset {
  public override fun invoke(itemReader: ResponseReader.ListItemReader): GetMerchantListQuery.AdapterDataset {
    return itemReader.readObject(AdapterDatasetReader)
  }
}
