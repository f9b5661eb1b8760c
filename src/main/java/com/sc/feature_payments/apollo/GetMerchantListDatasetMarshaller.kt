/*
 * Writes one merchant-list dataset in `FIELDS` order: `merchantCode` and `merchantName` through
 * `a` at indices 0 and 1, then `choices` through `g` at index 2 with `ChoicesWriter`.
 */
package com.sc.feature_payments.apollo

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter


class GetMerchantListDatasetMarshaller(
    val dataset: GetMerchantListQuery.AdapterDataset
) : ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) =
        writer.run {
            writeString(GetMerchantListQuery.AdapterDataset.FIELDS[0], dataset.merchantCode)
            writeString(GetMerchantListQuery.AdapterDataset.FIELDS[1], dataset.merchantName)
            writeList(
                GetMerchantListQuery.AdapterDataset.FIELDS[2],
                dataset.choices,
                ChoicesWriter
            )
        }
}
