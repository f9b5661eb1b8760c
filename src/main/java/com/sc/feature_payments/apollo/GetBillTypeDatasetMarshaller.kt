/*
 * Writes one bill-type dataset to the given writer in `FIELDS` order: `id` and `label` through `a`
 * at indices 0 and 1, then `choices` through `g` at index 2 with the query's `ChoiceListWriter`.
 */
package com.sc.feature_payments.apollo

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter


class GetBillTypeDatasetMarshaller(
    val dataset: GetBillTypeQuery.AdapterDataset
) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) =
        writer.run {
            writeString(GetBillTypeQuery.AdapterDataset.FIELDS[0], dataset.id)
            writeString(GetBillTypeQuery.AdapterDataset.FIELDS[1], dataset.label)
            writeList(
                GetBillTypeQuery.AdapterDataset.FIELDS[2],
                dataset.choices,
                GetBillTypeQuery.ChoiceListWriter
            )
        }
}
