/*
 * Builds a ProductDetailsQuery.Summary2 for Product2.date by reading its typename and a LongValue
 * fragment through SummaryDateFieldsReader, wrapped in SummaryFragments.
 */
package com.sc.feature_portfolio.apollo

import com.sc.core_network.apollo.fragment.LongValue
import com.apollographql.apollo.api.internal.ResponseReader

object SummaryReader : (ResponseReader) -> ProductDetailsQuery.Summary2 {
    override fun invoke(reader: ResponseReader): ProductDetailsQuery.Summary2 = reader.run {
        // The fragment is read with SummaryFragments.FIELDS, not Summary2.FIELDS; a null typename
        // or null fragment throws NullPointerException.
        ProductDetailsQuery.Summary2(
            typename = readString(ProductDetailsQuery.Summary2.FIELDS[0])!!,
            fragments = ProductDetailsQuery.Summary2.SummaryFragments(
                longValue = readFragment<LongValue>(ProductDetailsQuery.Summary2.SummaryFragments.FIELDS[0],
                    SummaryDateFieldsReader)!!
            )!!
        )
    }
}
