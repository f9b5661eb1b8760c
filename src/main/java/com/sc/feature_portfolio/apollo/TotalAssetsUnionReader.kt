/*
 * Wraps AssetsResponse.map as a reader function for the fragment field in TotalAssetsReader.
 */
package com.sc.feature_portfolio.apollo

import com.sc.core_network.apollo.fragment.AssetsResponse
import com.apollographql.apollo.api.internal.ResponseReader

internal val TotalAssetsUnionReader: (ResponseReader) -> AssetsResponse = { reader ->
    AssetsResponse.invoke(reader)
}
