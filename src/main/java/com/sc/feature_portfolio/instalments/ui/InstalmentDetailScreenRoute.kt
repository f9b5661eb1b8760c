/*
 * The instalment detail destination of the holdings graph (common/ui/ComposableSingletons), given
 * the instalment id from the route. The screen it opens is not in the tree, so for now the
 * destination draws nothing.
 */
package com.sc.feature_portfolio.instalments.ui

import androidx.compose.runtime.Composable

@Composable
fun InstalmentDetailScreenRoute(instalmentId: String) {
}
