/*
 * Constraint block whose anchor for the b_2.b call depends on the captured item, chosen fresh on
 * every invocation. The other two calls always anchor on the title and icon references.
 */
package com.sc.feature_portfolio.transactions.ui

import androidx.constraintlayout.compose.ConstrainScope
import com.sc.feature_timeline.ui.model.TransactionItem
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class TransactionListItemLambda314(
    val item: TransactionItem,
    val secondaryAmountText: ConstrainedLayoutReference,
    val titleText: ConstrainedLayoutReference,
    val transactionIcon: ConstrainedLayoutReference,
    ) : Function1<ConstrainScope, Unit> {
    /**
     * For example, a null quickLinkLabel with a non-null secondAmount picks secondaryAmountText.start,
     * and only both being null picks scope.parent.end.
     */
    override fun invoke(scope: ConstrainScope) {
        // End anchor: the parent when there is neither a quick link nor a second amount, else the secondary amount text
        val endRef = if (item.quickLinkLabel == null && item.secondAmount == null) scope.parent.end else secondaryAmountText.start

        scope.top.linkTo(titleText.bottom)
        scope.start.linkTo(transactionIcon.end)
        scope.end.linkTo(endRef)
    }

}
