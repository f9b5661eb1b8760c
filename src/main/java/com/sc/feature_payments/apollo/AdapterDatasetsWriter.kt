/*
 * Writes merchant entries in list order, each wrapped in an AdapterDatasetMarshaller; a null list
 * writes nothing.
 */
package com.sc.feature_payments.apollo

internal object AdapterDatasetsWriter : Function2<List<GetMerchantListQuery.AdapterDataset>?, q7.p_2.a_2, Unit> {
  public override fun invoke(adapterDatasets: List<GetMerchantListQuery.AdapterDataset>?, itemWriter: q7.p_2.a_2) {
    adapterDatasets?.forEach {
      itemWriter.b(AdapterDatasetMarshaller(it))
    }
  }
}
