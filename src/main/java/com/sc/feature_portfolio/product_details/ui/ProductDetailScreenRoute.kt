/*
 * The product detail destination of the holdings graph (common/ui/ComposableSingletons). The
 * screen it opens is not in the tree (only pieces of its body are: ProductDetailScreenContent,
 * ProductDetailPagerContent), so for now the destination draws nothing.
 */
package com.sc.feature_portfolio.product_details.ui

import androidx.compose.runtime.Composable

@Composable
fun ProductDetailScreenRoute() {
}
