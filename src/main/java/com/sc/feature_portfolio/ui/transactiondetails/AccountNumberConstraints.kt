/*
 * Places an element 20dp below the given reference and centers it across the parent, because start
 * and end link to the parent's edges with no margins.
 */
package com.sc.feature_portfolio.ui.transactiondetails

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class AccountNumberConstraints(
    private val accountNumber: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(thisAccountNumber: ConstrainScope) {
        with(thisAccountNumber) {
            start.linkTo(parent.start)
            top.linkTo(accountNumber.bottom, 20.dp)
            end.linkTo(parent.end)
        }
    }
}
