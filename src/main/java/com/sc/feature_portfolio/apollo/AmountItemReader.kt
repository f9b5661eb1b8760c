/*
 * Builds a ProductDetailsQuery.Item2 by reading its typename and then its display-balance fragment
 * through AmountDisplayBalanceFieldsReader, wrapping the fragment in ItemFragments.
 */
package com.sc.feature_portfolio.apollo

import com.sc.core_network.apollo.fragment.Amount
import com.apollographql.apollo.api.internal.ResponseReader

object AmountItemReader : (ResponseReader) -> ProductDetailsQuery.Item2 {
    override fun invoke(reader: ResponseReader): ProductDetailsQuery.Item2 = reader.run {
        // The fragment is read with ItemFragments.FIELDS, not Item2.FIELDS. A null typename or
        // null fragment throws NullPointerException, so ProductReader never gets a partial Item2.
        ProductDetailsQuery.Item2(
            typename = readString(ProductDetailsQuery.Item2.FIELDS[0])!!,
            fragments = ProductDetailsQuery.Item2.Fragments(
                brandedPrice = readFragment<Amount>(ProductDetailsQuery.Item2.Fragments.FIELDS[0],
                    AmountDisplayBalanceFieldsReader)!!
            )!!
        )
    }
}
