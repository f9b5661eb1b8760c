/*
 * Places an element 7dp below accountName, with its start taken from label and its end from
 * accountName, and fills the width between them.
 */
package com.sc.feature_portfolio.ui.transactiondetails

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class AccountNameConstraints(
    private val label: ConstrainedLayoutReference,
    private val accountName: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(thisAccountName: ConstrainScope) {
        with(thisAccountName) {
            start.linkTo(label.start)
            top.linkTo(accountName.bottom, 7.dp)
            end.linkTo(accountName.end)
            // The width depends on both references: if label starts left of accountName, the
            // element spans from label's start to accountName's end.
            width = Dimension.fillToConstraints
        }
    }
}
