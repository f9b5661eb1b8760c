/*
 * Builds TotalAssets from typename and the AssetsResponse fragment read through
 * TotalAssetsUnionReader; a null for either throws NullPointerException.
 */
package com.sc.feature_portfolio.apollo

import com.sc.feature_portfolio.apollo.GetInvestmentsQuery.TotalAssets
import com.apollographql.apollo.api.internal.ResponseReader

internal val TotalAssetsReader: (ResponseReader) -> TotalAssets = { reader ->
    TotalAssets(
        typename = reader.readString(TotalAssets.FIELDS[0])!!,
        fragments = TotalAssets.Fragments(
            totalAssetsUnion = reader.readFragment(TotalAssets.Fragments.FIELDS[0], TotalAssetsUnionReader)!!
        )
    )
}
