/*
 * Four singleton states a product details screen can be in, matched exhaustively because the
 * interface is sealed.
 */
package com.sc.feature_portfolio.product_details.ui

import com.sc.core_utils.NoCoverageGenerated

@NoCoverageGenerated
internal sealed interface ProductDetailItem {
    object LoadingState : ProductDetailItem

    object EmptyState : ProductDetailItem

    object ErrorState : ProductDetailItem

    object ContentState : ProductDetailItem
}
