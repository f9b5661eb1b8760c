/*
 * Writes merchant entries in list order, each wrapped in a GetMerchantListDatasetMarshaller; a null list
 * writes nothing.
 */
package com.sc.feature_payments.apollo

import com.apollographql.apollo.api.internal.ResponseWriter

internal object AdapterDatasetsWriter : Function2<List<GetMerchantListQuery.AdapterDataset>?, ResponseWriter.ListItemWriter, Unit> {
  public override fun invoke(adapterDatasets: List<GetMerchantListQuery.AdapterDataset>?, itemWriter: ResponseWriter.ListItemWriter) {
    adapterDatasets?.forEach {
      itemWriter.writeObject(GetMerchantListDatasetMarshaller(it))
    }
  }
}
