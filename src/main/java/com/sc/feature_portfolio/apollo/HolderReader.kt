/*
 * Builds a PortfolioQuery.Holder with a required typename. Its fragment is read at
 * HolderFragment's first field, parsed by DisplayBalanceFieldsReader and forced non-null, so a
 * missing fragment throws NullPointerException.
 */
package com.sc.feature_portfolio.apollo

import com.sc.feature_portfolio.apollo.PortfolioQuery.Holder
import com.apollographql.apollo.api.internal.ResponseReader

public object HolderReader : (ResponseReader) -> PortfolioQuery.Holder {
    public override fun invoke(reader: ResponseReader): PortfolioQuery.Holder = reader.run {
        Holder(
            __typename = readString(Holder.FIELDS[0])!!,
            fragments = Holder.HolderFragment(
                readFragment(Holder.HolderFragment.FIELDS[0]) { reader ->
                    com.sc.core_network.apollo.fragment.DisplayBalanceFieldsReader(reader)
                }!!
            )
        )
    }
}
