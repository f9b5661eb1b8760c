/*
 * The timeline transactions destination of the holdings graph (common/ui/ComposableSingletons),
 * given the product type (CASA or CARD) from the route. The screen it opens is not in the tree
 * (TimelineTransactionViewModel and TransactionTabs are), so for now the destination draws nothing.
 */
package com.sc.feature_portfolio.timeline_transaction

import androidx.compose.runtime.Composable
import com.sc.core_model.entities.ProductType

@Composable
fun timelineTransactionRoute(type: ProductType) {
}
