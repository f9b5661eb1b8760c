/*
 * Writes one merchant-category dataset in `FIELDS` order: `id` and `name` through `a` at indices 0
 * and 1, then the `choices` list through `g` at index 2, using a shared singleton `INSTANCE` for
 * it.
 */
package com.sc.feature_payments.apollo

import apollo.reader.k_2
import apollo.reader.p_2

class GetMerchantCategoryDatasetMarshaller(
    val dataset: GetMerchantCategoryQuery.AdapterDataset
) : k_2 {

    override fun a(writer: p_2) =
        writer.run {
            a(GetMerchantCategoryQuery.AdapterDataset.FIELDS[0], dataset.id)
            a(GetMerchantCategoryQuery.AdapterDataset.FIELDS[1], dataset.name)
            g(
                GetMerchantCategoryQuery.AdapterDataset.FIELDS[2],
                dataset.choices,
                `GetMerchantCategoryQuery$AdapterDataset$marshaller$1$1`.INSTANCE
            )
        }
}
