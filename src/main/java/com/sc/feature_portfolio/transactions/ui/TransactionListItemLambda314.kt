/*
 * Constraint block whose anchor for the b_2.b call depends on the captured item, chosen fresh on
 * every invocation. The other two calls always anchor on the title and icon references.
 */
package com.sc.feature_portfolio.transactions.ui

import androidx.constraintlayout.compose.ConstrainScope
import com.sc.feature_timeline.ui.model.TransactionItem
import t2.a_2
import t2.j_2
import t2.m_2

private class TransactionListItemLambda314(
    val item: TransactionItem,
    val secondaryAmountText: a_2,
    val titleText: a_2,
    val transactionIcon: a_2,
    ) : Function1<ConstrainScope, Unit> {
    /**
     * For example, a null quickLinkLabel with a non-null secondAmount picks secondaryAmountText.b,
     * and only both being null picks scope.c.d.
     */
    override fun invoke(scope: ConstrainScope) {
        // End anchor: the parent when there is neither a quick link nor a second amount, else the secondary amount text
        val endRef = if (item.quickLinkLabel == null && item.secondAmount == null) scope.c.d else secondaryAmountText.b

        j_2.a(scope.e, titleText.e, 0.0f, 6)
        m_2.a(scope.d, transactionIcon.d, 0.0f, 6)
        scope.f.linkTo(endRef)
    }

}
