/*
 * Wraps AssetsResponse.map as a reader function for the fragment field in TotalAssetsReader.
 */
package com.sc.feature_portfolio.apollo

import com.sc.core_network.apollo.fragment.AssetsResponse

internal val TotalAssetsUnionReader: (q7.l_2) -> AssetsResponse = { reader ->
    AssetsResponse.map(reader)
}
