/*
 * Builds TotalAssets from typename and the AssetsResponse fragment read through
 * TotalAssetsUnionReader; a null for either throws NullPointerException.
 */
package com.sc.feature_portfolio.apollo

import com.sc.feature_portfolio.apollo.GetInvestmentsQuery.TotalAssets

internal val TotalAssetsReader: (q7.l_2) -> TotalAssets = { reader ->
    TotalAssets(
        typename = reader.f(TotalAssets.FIELDS[0])!!,
        fragments = TotalAssets.Fragments(
            totalAssetsUnion = reader.a(TotalAssets.Fragments.FIELDS[0], TotalAssetsUnionReader)!!
        )
    )
}
