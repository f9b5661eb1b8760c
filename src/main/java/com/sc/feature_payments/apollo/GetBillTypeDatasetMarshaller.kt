/*
 * Writes one bill-type dataset to the given writer in `FIELDS` order: `id` and `label` through `a`
 * at indices 0 and 1, then `choices` through `g` at index 2 with a singleton `INSTANCE`.
 */
package com.sc.feature_payments.apollo

import apollo.reader.k_2
import apollo.reader.p_2

class GetBillTypeDatasetMarshaller(
    val dataset: GetBillTypeQuery.AdapterDataset
) : k_2 {
    override fun a(writer: p_2) =
        writer.run {
            a(GetBillTypeQuery.AdapterDataset.FIELDS[0], dataset.id)
            a(GetBillTypeQuery.AdapterDataset.FIELDS[1], dataset.label)
            g(
                GetBillTypeQuery.AdapterDataset.FIELDS[2],
                dataset.choices,
                `GetBillTypeQuery$AdapterDataset$marshaller$1$1`.INSTANCE
            )
        }
}
