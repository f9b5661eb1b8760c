/*
 * Writes one merchant-list dataset in `FIELDS` order: `merchantCode` and `merchantName` through
 * `a` at indices 0 and 1, then `choices` through `g` at index 2 with a singleton `INSTANCE`.
 */
package com.sc.feature_payments.apollo

import apollo.reader.k_2
import apollo.reader.p_2

class GetMerchantListDatasetMarshaller(
    val dataset: GetMerchantListQuery.AdapterDataset
) : k_2 {

    override fun a(writer: p_2) =
        writer.run {
            a(GetMerchantListQuery.AdapterDataset.FIELDS[0], dataset.merchantCode)
            a(GetMerchantListQuery.AdapterDataset.FIELDS[1], dataset.merchantName)
            g(
                GetMerchantListQuery.AdapterDataset.FIELDS[2],
                dataset.choices,
                `GetMerchantListQuery$AdapterDataset$marshaller$1$1`.INSTANCE
            )
        }
}
