/*
 * Builds a PortfolioQuery.Return with a required typename. Its fragment is read at
 * ReturnFragment's first field, parsed by DateFieldsReader and forced non-null, so a missing
 * fragment throws NullPointerException.
 */
package com.sc.feature_portfolio.apollo

import com.sc.feature_portfolio.apollo.PortfolioQuery.Return
import com.apollographql.apollo.api.internal.ResponseReader

public object ReturnReader : (ResponseReader) -> PortfolioQuery.Return {
    public override fun invoke(reader: ResponseReader): PortfolioQuery.Return = reader.run {
        Return(
            __typename = readString(Return.FIELDS[0])!!,
            fragments = Return.ReturnFragment(
                readFragment(Return.ReturnFragment.FIELDS[0]) { reader ->
                    com.sc.core_network.apollo.fragment.DateFieldsReader(reader)
                }!!
            )
        )
    }
}
