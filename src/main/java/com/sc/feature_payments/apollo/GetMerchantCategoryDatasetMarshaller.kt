/*
 * Writes one merchant-category dataset in `FIELDS` order: `id` and `name` through `a` at indices 0
 * and 1, then the `choices` list through `g` at index 2, using the query's shared
 * `ChoiceListWriter` for it.
 */
package com.sc.feature_payments.apollo

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter


class GetMerchantCategoryDatasetMarshaller(
    val dataset: GetMerchantCategoryQuery.Category2
) : ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) =
        writer.run {
            writeString(GetMerchantCategoryQuery.Category2.FIELDS[0], dataset.id)
            writeString(GetMerchantCategoryQuery.Category2.FIELDS[1], dataset.name)
            writeList(
                GetMerchantCategoryQuery.Category2.FIELDS[2],
                dataset.choices,
                GetMerchantCategoryQuery.ChoiceListWriter
            )
        }
}
